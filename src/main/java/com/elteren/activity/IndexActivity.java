/*
 * Splash screen that hands off to MainActivity. initView shows a single image, hides the guide
 * pager and posts a message due 1000 ms later, and the handler then starts MainActivity with
 * "flag" set to true and finishes this activity. A three-image guide is also defined: initImages
 * builds the images list that GuideAdapter pages through, and tapping the last image clears the
 * first-use flag and messages the same handler. destroyResouce drops any pending message, so a
 * queued hand-off is discarded.
 */
package com.elteren.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.barcarpro.MainActivity;
import com.elteren.utils.SpUtils;
import com.smartvet.happyrent.R;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity implements View.OnClickListener {
    private ImageView guide_image;
    private ViewPager guide_pager;
    private List<ImageView> images = new ArrayList<ImageView>();
    //引导页图片
    private int[] index = {R.mipmap.yindao01, R.mipmap.yindao02, R.mipmap.yindao03};
    private int id = 0;
    /**
     * Created with the activity on the main thread, so its messages run there. msg.what is
     * ignored, so both the delayed message 0 and the guide's message 1 navigate, and both login
     * branches build the same intent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (SpUtils.isLogin(IndexActivity.this)) {
                intent1 = new Intent(IndexActivity.this, MainActivity.class);
                intent1.putExtra("flag", true);
            } else {
                intent1 = new Intent(IndexActivity.this, MainActivity.class);
                intent1.putExtra("flag", true);
            }
            startActivity(intent1);
            finish();
        }
    };
    private int mycode;
    private String name;
    private Intent intent1;

    @Override
    public int setViewid() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        guide_image = getView(R.id.iv_guide_image);
        guide_pager = getView(R.id.pager_guide_viewPager);
        guide_image.setOnClickListener(this);
        guide_image.setVisibility(View.VISIBLE);
        guide_pager.setVisibility(View.GONE);
        // The 1000 ms delay keeps the splash image up for about one second before the handler
        // navigates.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    //获取版本
    public void getCode() {
        // Reads this app's own version name and code into name and mycode. If the lookup throws
        // NameNotFoundException, the trace is printed and both fields keep their previous values,
        // null and 0 at first.
        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            name = info.versionName;
            mycode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes one ImageView per resource in index, in order. Only the last one (i == 2 for the three
     * resources) gets a click listener, which clears the first-use flag before messaging the
     * handler.
     */
    private void initImages() {
        for (int i = 0; i < index.length; i++) {
            ImageView im = new ImageView(this);
            im.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置新的图片居中填充
            im.setImageResource(index[i]);
            images.add(im);
            if (i == index.length - 1) {
                im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.setFirstUseFalse(IndexActivity.this);
                        handler.sendEmptyMessage(1);

                    }
                });
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {
        // A null token removes every pending callback and message of this handler, including the
        // delayed hand-off posted in initView.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pages are the prebuilt ImageViews themselves. instantiateItem returns the view as the page
     * key, so isViewFromObject is an identity check and destroyItem removes the same view. A view
     * must be removed before it is added again, because ViewGroup.addView rejects a child that
     * already has a parent.
     */
    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView im = images.get(position);
            container.addView(im);
            return im;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_guide_image:
                // Tapping the splash image navigates only when id is 1; otherwise the click does
                // nothing and the delayed handler message does the hand-off.
                if (id == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

}
