/*
 * Loads and lists the signed-in user's unpaid bills of one kind, which each subclass fixes by
 * passing a tag and an operate string. onCreateView inflates the layout, wires row taps and then
 * requests data. The request posts the stored user id and the operate string to BILLLIST as
 * Base64-encoded JSON. On success the answer replaces mDatas, switches between the list and the
 * no-data image, and sets a new adapter. A tap opens the details screen with the whole list, the
 * row index and the tag.
 */
package com.elteren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.elteren.activity.ZhangDanXiangQingActivity;
import com.elteren.adapter.ZhangDanAdapter;
import com.elteren.bean.BeanCarModel;
import com.elteren.bean.ZhangDanResponseBean;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.utils.JsonUtil;
import com.elteren.utils.SpUtils;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The signed-in user's unpaid bills of one kind: overdue (TAG_YUQI) or not yet due (TAG_WEIHUAN).
 */
public abstract class ZhangDanFragment extends Fragment {
    public static final int TAG_YUQI = 0;
    public static final int TAG_WEIHUAN = 1;

    private final int mTag;
    private final String mOperate;
    /**
     * Each answer replaces this list rather than filling it. The tap listener reads the field when
     * tapped, so it always sends the list on screen.
     */
    private ArrayList<ZhangDanResponseBean> mDatas = new ArrayList<>();
    private ListView mLv_Bill;
    private ImageView mIv_NoData;

    protected ZhangDanFragment(int tag, String operate) {
        mTag = tag;
        mOperate = operate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhangdan, container, false);
        mLv_Bill = view.findViewById(R.id.lv_bill);
        mIv_NoData = view.findViewById(R.id.iv_nodata);
        mLv_Bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), ZhangDanXiangQingActivity.class);
                // An ArrayList of Serializable beans goes in as a Serializable extra, together
                // with pos, the tapped row's index in that list.
                intent.putExtra("datas", mDatas);
                intent.putExtra("pos", position);
                intent.putExtra("tag", mTag);
                startActivity(intent);
            }
        });
        // Runs after both views are found, because the callback writes to mIv_NoData and mLv_Bill.
        requestData();
        return view;
    }

    private void requestData() {
        Gson gson = new Gson();
        BeanCarModel request = new BeanCarModel();
        request.uid = SpUtils.getUserId(getActivity());
        request.operate = mOperate;
        HttpGetOrPost.sendPost(getActivity(), ConstantUtils.BILLLIST,
                EncryptUtils.getBase64Encode(gson.toJson(request)), new ShapeLoadingDialog(getActivity()),
                new HttpGetOrPost.CallBck() {
                    @Override
                    public void getResponse(String result, boolean isSuccess) {
                        // The answer can arrive after the fragment is detached, when getActivity()
                        // may be null, so the result is then dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // On failure, the result text is shown as a toast and the previous list
                        // stays in place.
                        if (!isSuccess) {
                            Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mDatas = JsonUtil.getJsonNoSourceList(result, ZhangDanResponseBean.class);
                        // An empty answer shows the no-data image and hides the list; a non-empty
                        // answer does the reverse.
                        mIv_NoData.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                        mLv_Bill.setVisibility(mDatas.isEmpty() ? View.GONE : View.VISIBLE);
                        mLv_Bill.setAdapter(new ZhangDanAdapter(mDatas, getActivity()));
                    }
                }, gson);
    }
}
