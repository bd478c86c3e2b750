package com.elteren.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the centred one. The pager's left padding is taken out of
 * the position, so that the centred page counts as 0 when the pager shows its neighbours' edges.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    private final ViewPager mPager;

    public ZoomOutPageTransformer(ViewPager pager) {
        mPager = pager;
    }

    @Override
    public void transformPage(View page, float position) {
        int width = mPager.getMeasuredWidth() - mPager.getPaddingLeft() - mPager.getPaddingRight();
        if (width > 0) {
            position -= (float) mPager.getPaddingLeft() / width;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
