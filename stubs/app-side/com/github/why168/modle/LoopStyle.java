// Stand-in for the banner library's page change style (outside code that no registry serves).
package com.github.why168.modle;

public enum LoopStyle {
    Depth
}
