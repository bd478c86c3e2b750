package com.elteren.adapter;

import android.support.v4.app.FragmentManager;

import com.elteren.fragment.ZhangDanXiangQingFragment;

import java.util.ArrayList;

/**
 * The bill details pager: a page per bill.
 */
public class ZhangDanXiangQingAdapter extends ZhangDanPagerAdapter {

    public ZhangDanXiangQingAdapter(FragmentManager fm, ArrayList<ZhangDanXiangQingFragment> items) {
        super(fm, items);
    }
}
