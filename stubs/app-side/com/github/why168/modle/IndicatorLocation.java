// Stand-in for the banner library's dot row position (outside code that no registry serves).
package com.github.why168.modle;

public enum IndicatorLocation {
    Center
}
