/*
 * Lets the user pick a car brand, reports the choice through EventBus as an AnyEventType whose
 * text is "city," followed by the brand name, then closes. The list header holds a grid of ten
 * fixed brands, with logos in mImgId and names in brandName paired by index, and a "no limit" row
 * with a checkbox. Below the header, the full brand list arrives from a server request, and the
 * side bar jumps through it by letter. The "brand" extra decides which entry starts out marked.
 */
package com.elteren.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteren.adapter.BrandLvAdpter;
import com.elteren.adapter.SideBarHeadAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.AnyEventType;
import com.elteren.bean.BeanCarModelList;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.view.SideBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smartvet.happyrent.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 选择品牌（侧滑）
 */

public class ChooseBrandActivity extends BaseActivity implements View.OnClickListener {

    // 存放图片id
    private int[] mImgId = {R.mipmap.aodi, R.mipmap.bieke, R.mipmap.baoma,
            R.mipmap.volvo, R.mipmap.fute, R.mipmap.fengtian,
            R.mipmap.benchi, R.mipmap.dongfengbiaozhi, R.mipmap.nisang,
            R.mipmap.mazida};
    private TextView mTv_Tishi;
    private ListView mLv;
    private SideBar mSideBar;
    private View mHeadView;
    private GridView mHeadGridView;
    private RelativeLayout mRl_BuXian;
    private CheckBox mCb;
    /**
     * 上一个页面传过来的值
     */
    private String mBrand;
    private Gson gson;
    private BrandLvAdpter mAdapter;
    /**
     * Server brand list; it starts empty in initDate and is replaced only by a successful
     * response.
     */
    private ArrayList<BeanCarModelList> list;
    // 品牌名称
    private String[] brandName = {"奥迪", "别克", "宝马", "沃尔沃", "福特", "丰田", "奔驰",
            "标致", "尼桑", "马自达"};

    @Override
    public int setViewid() {
        return R.layout.activity_choose_brand;
    }

    @Override
    public void initView() {
        // Brand already chosen on the previous screen, or null when none was passed.
        mBrand = getIntent().getStringExtra("brand");
        TextView tv_Title = findViewById(R.id.tv_title);
        tv_Title.setText("选择品牌");
        ImageView goBack = findViewById(R.id.back);
        goBack.setOnClickListener(this);
        // 触摸侧边栏时显示当前字母
        mTv_Tishi = findViewById(R.id.dialog);
        mSideBar = findViewById(R.id.navigation_sb);
        mSideBar.setTextView(mTv_Tishi);
        // listView
        mLv = findViewById(R.id.navigation_lv);
        mHeadView = LayoutInflater.from(this).inflate(R.layout.sidebar_head,
                null);
        gson = new Gson();
        mHeadGridView = mHeadView.findViewById(R.id.gv_sh);
        mRl_BuXian = mHeadView.findViewById(R.id.rl_buxian);
        mRl_BuXian.setOnClickListener(this);
        mCb = mHeadView.findViewById(R.id.cb_d_moren);
        // With no incoming brand, the "no limit" box starts checked. Otherwise it stays unchecked,
        // and the matching list entry is marked once the list loads.
        if (mBrand == null) {
            mCb.setChecked(true);
        }
        // Listeners are attached before the request starts. The side bar handler checks mAdapter
        // because the list only gets an adapter when the response arrives.
        SlideToLv();
        initDate();
        SideBarHeadAdapter adapter = new SideBarHeadAdapter(ChooseBrandActivity.this, mImgId, brandName);
        mHeadGridView.setAdapter(adapter);
        setGridViewHeightBasedOnChildren(mHeadGridView);
        // The header becomes position 0 of mLv, so list position n maps to list.get(n - 1) in the
        // click handler.
        mLv.addHeaderView(mHeadView);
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

    /**
     * 根据子项高度和行数设置GridView的高度
     *
     * @param gridView
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        // Without an adapter there is nothing to measure, and the grid keeps its current height.
        if (listAdapter == null) {
            return;
        }
        int rows;
        int columns = 1;
        int horizontalBorderHeight = 0;
        // The fields are GridView's own, so they are looked up there, whatever the grid's class. If
        // a lookup fails, columns keeps 1 (one item a row) and horizontalBorderHeight 0.
        Class<?> clazz = GridView.class;
        try {
            // 利用反射，取得每行显示的个数
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            columns = (Integer) column.get(gridView);
            // 利用反射，取得横向分割线高度
            Field verticalSpacing = clazz
                    .getDeclaredField("mVerticalSpacing");
            verticalSpacing.setAccessible(true);
            horizontalBorderHeight = (Integer) verticalSpacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 判断数据总数除以每行个数是否整除。不能整除代表有多余，需要加一行
        if (listAdapter.getCount() % columns > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }
        int totalHeight = 0;
        // One item per row is measured, items 0 to rows - 1, and each item's height is taken as
        // the height of its row.
        for (int i = 0; i < rows; i++) { // 只计算每项高度*行数
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing is added only between rows, plus 40 extra pixels. Three 100 px rows with 10 px
        // spacing give 300 + 10 * 2 + 40 = 360.
        params.height = totalHeight + horizontalBorderHeight * (rows - 1) + 40;
        gridView.setLayoutParams(params);
    }

    private void initDate() {
        list = new ArrayList<BeanCarModelList>();
        // 准备提交后台数据
        String json = "{'body':{'VehicleClassification':" + "1" + "},'operate':'Make'}";
        String Jjson = EncryptUtils.getBase64Encode(json);
        HttpGetOrPost.sendPost(ChooseBrandActivity.this, ConstantUtils.BrandLIST, Jjson, null,
                new HttpGetOrPost.CallBck() {
                    @Override
                    public void getResponse(String result, boolean isSuccess) {
                        // A failed request leaves list empty and mAdapter null, so the list stays
                        // blank and side bar touches are ignored.
                        if (isSuccess) {
                            Type type = new TypeToken<ArrayList<BeanCarModelList>>() {
                            }.getType();
                            list = gson.fromJson(result, type);
                            // Only the first entry whose Name equals mBrand is marked. When mBrand
                            // is null, equals returns false for every entry, so nothing is marked.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).Name.equals(mBrand)) {
                                    list.get(i).isChoosed = true;
                                    break;
                                }
                            }
                            mAdapter = new BrandLvAdpter(list, ChooseBrandActivity.this);
                            mLv.setAdapter(mAdapter);
                        }
                    }
                }, gson);
    }

    /**
     * 滑动侧边栏和点击侧边栏
     */
    private void SlideToLv() {
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        if (mAdapter != null) {
                            // 根据所获的字母得到ListView列表对应的位置
                            int position = mAdapter.getPositionForSection(s
                                    .charAt(0));
                            // The "热" letter jumps to the very top, where the header grid sits.
                            if (s != null && s.equals("热")) {
                                mLv.setSelection(0);
                            } else {
                                // A position of -1 means no section matches that letter, so the
                                // list does not move.
                                if (position != -1) {
                                    // ListView的头视图也算一个位置
                                    mLv.setSelection(mLv.getHeaderViewsCount()
                                            + position);
                                }
                            }
                        }
                    }
                });
        mHeadGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The grid position indexes brandName directly, in the same order used for the
                // logos.
                EventBus.getDefault().post(new AnyEventType("city," + brandName[position]));
                finish();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // 头视图占第一个位置，不对应任何品牌
                if (position == 0) {
                    return;
                }
                // 因为需要选择后点击让checkbox转换，所以在第一个条目位置加空
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isChoosed = false;
                }
                mCb.setChecked(false);
                list.get(position - 1).isChoosed = true;
                mAdapter.notifyDataSetChanged();
                if (position != 0) {

                    // Posts the tapped entry's Name, read with the same one-position shift for the
                    // header.
                    EventBus.getDefault().post(new AnyEventType("city," + list.get(position - 1).Name));
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_buxian:
                // Clears any marked brand so that the list and the checked box agree. The adapter
                // is absent if the brand list never loaded.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isChoosed = false;
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                mCb.setChecked(true);

                // 不限品牌
                EventBus.getDefault().post(new AnyEventType("city," + null));
                finish();
                break;
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
