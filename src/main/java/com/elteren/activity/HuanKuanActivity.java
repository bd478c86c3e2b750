/*
 * Hosts the overdue and unpaid bill lists as two fragment pages in one ViewPager, with a tab row
 * above them. The order of mItems fixes the pages: index 0 is the overdue fragment and index 1 the
 * unpaid one. setViewBackGroud relies on that same numbering to show the matching indicator view.
 * A swipe reaches it through onPageSelected and a tab click through onClick, so both ways of
 * changing page keep the indicator in step.
 */
package com.elteren.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteren.adapter.ZhangDanPagerAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.fragment.WeiHuanKuanZhangDanFragment;
import com.elteren.fragment.YuQiZhangDanFragment;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * 还款页面，分逾期账单和未还款账单两页
 */

public class HuanKuanActivity extends BaseActivity implements View.OnClickListener{

    private ViewPager mVP_ZhangDan;
    private RelativeLayout mRl_YuQi;
    private RelativeLayout mRl_WeiHuan;
    private ImageView mBack;
    private View mV_YuQi;
    private ArrayList<Fragment> mItems;
    private View mV_WeiHuan;
    private ZhangDanPagerAdapter mAdapter;

    @Override
    public int setViewid() {
        return R.layout.activity_huankuan;
    }

    @Override
    public void initView() {
        mVP_ZhangDan = findViewById(R.id.vp_hkfg);
        mRl_YuQi = findViewById(R.id.rl_yuqi);
        mRl_WeiHuan = findViewById(R.id.rl_weihuan);
        TextView tv_title = findViewById(R.id.tv_title); //设置页面标题
        tv_title.setText("还款");
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mRl_YuQi.setOnClickListener(this);
        mRl_WeiHuan.setOnClickListener(this);

        mV_YuQi = findViewById(R.id.v_yuqi);
        mV_WeiHuan = findViewById(R.id.v_weihuan);

        // The order of these adds defines the page positions; reordering them without changing
        // onClick and setViewBackGroud would pair tabs and indicators with the wrong pages.
        mItems = new ArrayList<>();

        YuQiZhangDanFragment yuQiZhangDanFragment = new YuQiZhangDanFragment();
        WeiHuanKuanZhangDanFragment weiHuanKuanZhangDanFragment = new WeiHuanKuanZhangDanFragment();

        mItems.add(yuQiZhangDanFragment);
        mItems.add(weiHuanKuanZhangDanFragment);

        mAdapter = new ZhangDanPagerAdapter(getSupportFragmentManager(), mItems);
        mVP_ZhangDan.setAdapter(mAdapter);

        mVP_ZhangDan.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setViewBackGroud(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_yuqi: // 逾期账单
                // The indicator is also set directly here, so it is correct even when no
                // page-change callback arrives.
                mVP_ZhangDan.setCurrentItem(0);
                setViewBackGroud(0);
                break;
            case R.id.rl_weihuan: // 未还款账单
                mVP_ZhangDan.setCurrentItem(1);
                setViewBackGroud(1);
                break;
            case R.id.back:// 点击关闭这个页面,
                finish();
                break;
        }
    }

    /**
     * Only position 0 counts as the overdue page; every other value, including out-of-range ones,
     * shows the unpaid indicator. Exactly one of the two views is visible after each call.
     */
    private void setViewBackGroud(int pos) {
        if (pos == 0) {
            mV_YuQi.setVisibility(View.VISIBLE);
            mV_WeiHuan.setVisibility(View.GONE);
        } else {
            mV_YuQi.setVisibility(View.GONE);
            mV_WeiHuan.setVisibility(View.VISIBLE);
        }

    }


}
