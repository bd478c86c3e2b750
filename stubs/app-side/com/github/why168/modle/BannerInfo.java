// Stand-in for the banner library's item (outside code that no registry serves).
package com.github.why168.modle;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    public String url;

    public BannerInfo(String url, String title) {
        this.url = url;
    }
}
