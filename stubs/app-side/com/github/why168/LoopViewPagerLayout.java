// Stand-in for the banner library's looping banner (outside code that no registry serves): shows
// one image at a time, moves on every loop_ms (fading in over loop_duration, Depth also growing
// it), draws a dot per image and reports a tap with the shown index and the list.
package com.github.why168;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.why168.listener.OnBannerItemClickListener;
import com.github.why168.listener.OnLoadImageViewListener;
import com.github.why168.modle.BannerInfo;
import com.github.why168.modle.IndicatorLocation;
import com.github.why168.modle.LoopStyle;

import java.util.ArrayList;

public class LoopViewPagerLayout extends FrameLayout {
    private int loopMs = 3000;
    private int loopDuration = 1000;
    private LoopStyle style;
    private OnLoadImageViewListener loadListener;
    private OnBannerItemClickListener clickListener;
    private FrameLayout pages;
    private LinearLayout dots;
    private ArrayList<BannerInfo> data = new ArrayList<>();
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % data.size());
            postDelayed(this, loopMs);
        }
    };

    public LoopViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop_ms(int loopMs) {
        this.loopMs = loopMs;
    }

    public void setLoop_duration(int loopDuration) {
        this.loopDuration = loopDuration;
    }

    public void setLoop_style(LoopStyle style) {
        this.style = style;
    }

    /** Center, the only location, puts the dots at the bottom middle */
    public void setIndicatorLocation(IndicatorLocation location) {
    }

    public void initializeData(Context context) {
        removeAllViews();
        pages = new FrameLayout(context);
        pages.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && !data.isEmpty()) {
                    clickListener.onBannerClick(current, data);
                }
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(dots, params);
    }

    public void setOnLoadImageViewListener(OnLoadImageViewListener listener) {
        loadListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        clickListener = listener;
    }

    public void setLoopData(ArrayList<BannerInfo> loopData) {
        pages.removeAllViews();
        dots.removeAllViews();
        data = loopData == null ? new ArrayList<BannerInfo>() : loopData;
        for (BannerInfo info : data) {
            ImageView image = loadListener.createImageView(getContext());
            loadListener.onLoadImageView(image, info.url);
            pages.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
            dotParams.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, dotParams);
        }
        current = 0;
        if (!data.isEmpty()) {
            show(0);
        }
        restart();
    }

    private void restart() {
        removeCallbacks(next);
        if (data.size() > 1) {
            postDelayed(next, loopMs);
        }
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < data.size(); i++) {
            View page = pages.getChildAt(i);
            page.setVisibility(i == index ? VISIBLE : GONE);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(dot);
        }
        View shown = pages.getChildAt(index);
        shown.setAlpha(0f);
        float scale = style == LoopStyle.Depth ? 0.75f : 1f;
        shown.setScaleX(scale);
        shown.setScaleY(scale);
        shown.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(loopDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
