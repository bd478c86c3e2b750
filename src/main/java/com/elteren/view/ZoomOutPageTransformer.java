package com.elteren.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the centred one. The pager's left padding is taken out of
 * the position, so that the centred page counts as 0 when the pager shows its neighbours' edges.
 * A page lies lower the farther it is from the centre, so the centred page is drawn above the
 * neighbours that overlap it.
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
        ViewCompat.setTranslationZ(page, -Math.abs(position));
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
