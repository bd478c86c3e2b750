// Stand-in for the banner library's tap listener (outside code that no registry serves).
package com.github.why168.listener;

import com.github.why168.modle.BannerInfo;

import java.util.ArrayList;

public interface OnBannerItemClickListener {
    void onBannerClick(int index, ArrayList<BannerInfo> banner);
}
