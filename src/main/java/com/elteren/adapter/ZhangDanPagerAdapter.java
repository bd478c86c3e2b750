/*
 * Serves the given fragments as pager pages by index. The wildcard lets subclasses pass a list of
 * any Fragment subtype.
 */
package com.elteren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * A page per fragment of the list, in its order.
 */
public class ZhangDanPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<? extends Fragment> mItems;

    public ZhangDanPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items) {
        super(fm);
        mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one. FragmentPagerAdapter calls getItem
        // only when no fragment is attached for that position.
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
