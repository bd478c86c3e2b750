/*
 * Builds one page of a bill-detail pager. newInstance packs the bill and a kind tag into the
 * arguments, and onCreateView reads them back, sets the kind label and hands the inflated view to
 * ZhangDanAdapter.showBill to fill in.
 */
package com.elteren.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.adapter.ZhangDanAdapter;
import com.elteren.bean.ZhangDanResponseBean;
import com.smartvet.happyrent.R;

/**
 * One bill's details, a page of the bill details pager.
 */
public class ZhangDanXiangQingFragment extends Fragment {

    public static ZhangDanXiangQingFragment newInstance(ZhangDanResponseBean bean, int tag) {
        ZhangDanXiangQingFragment fragment = new ZhangDanXiangQingFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhang_dan_xiang_qing, container, false);
        ZhangDanResponseBean bean = (ZhangDanResponseBean) getArguments().getSerializable("bean");
        // Any tag other than ZhangDanFragment.TAG_YUQI shows the unpaid label; a missing tag reads
        // as 0.
        int tag = getArguments().getInt("tag");
        ((TextView) view.findViewById(R.id.tv_kind)).setText(tag == ZhangDanFragment.TAG_YUQI ? "逾期" : "未还款");
        ZhangDanAdapter.showBill(view, bean);
        return view;
    }
}
