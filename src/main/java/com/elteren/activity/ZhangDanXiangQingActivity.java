/*
 * Shows bill details as swipeable pages, one fragment for each bill in the "datas" intent extra.
 * All pages share the same "tag" value and open at the "pos" index. A negative page margin and a
 * zoom-out transformer make the neighbouring pages overlap the current one, giving a gallery look.
 */
package com.elteren.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.adapter.ZhangDanXiangQingAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.ZhangDanResponseBean;
import com.elteren.fragment.ZhangDanXiangQingFragment;
import com.elteren.view.ZoomOutPageTransformer;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

public class ZhangDanXiangQingActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<ZhangDanXiangQingFragment> mDatas;
    private ViewPager mVp_Bill;
    private ZhangDanXiangQingAdapter mAdapter;
    private int mPos;
    private int mTag;


    @Override
    public int setViewid() {
        return R.layout.activity_zhang_dan_xiang_qing;
    }

    @Override
    public void initView() {
        mVp_Bill = findViewById(R.id.vp_bill);
        ImageView back = findViewById(R.id.back);
        TextView title = findViewById(R.id.tv_title);
        title.setText("账单详情");
        back.setOnClickListener(this);
        Intent intent = getIntent();
        mDatas = new ArrayList<>();
        if (intent != null) {
            // The extra must be a serializable list of ZhangDanResponseBean; if it is missing, no
            // adapter is set and the pager stays empty.
            ArrayList<ZhangDanResponseBean> datas = (ArrayList<ZhangDanResponseBean>) intent.getSerializableExtra("datas");
            mPos = intent.getIntExtra("pos", 0);
            // Defaults are 0 for the start page and 100 for the tag when the extras are absent.
            mTag = intent.getIntExtra("tag", 100);
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    // Every fragment gets its own bill plus the same tag value.
                    ZhangDanXiangQingFragment f = ZhangDanXiangQingFragment.newInstance(datas.get(i), mTag);
                    mDatas.add(f);

                }
               mAdapter = new ZhangDanXiangQingAdapter(getSupportFragmentManager(), mDatas);

                mVp_Bill.setAdapter(mAdapter);
                // The negative margin lets the pages on each side show past the edges of the
                // current page.
                mVp_Bill.setPageMargin(-100);//设置页面边距
                //设置画廊效果
                ZoomOutPageTransformer transformer = new ZoomOutPageTransformer(mVp_Bill);
                // The transformer is set with reverse drawing order, and afterwards the pager
                // jumps to the requested position.
                mVp_Bill.setPageTransformer(true, transformer);
                //将位置设置为集合中的位置
                mVp_Bill.setCurrentItem(mPos);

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

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;


            default:
                break;
        }
    }

}
