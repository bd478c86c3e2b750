package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elteren.bean.ZhangDanResponseBean;
import com.elteren.utils.ConfigureUtils;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The bill list's rows: period, what it is for, amount and due date.
 */
public class ZhangDanAdapter extends BaseAdapter {
    private final ArrayList<ZhangDanResponseBean> mDatas;
    private final Context mContext;

    public ZhangDanAdapter(ArrayList<ZhangDanResponseBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ZhangDanResponseBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhangdan, parent, false);
        }
        ZhangDanResponseBean bean = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_period)).setText("第" + bean.period + "期");
        ((TextView) convertView.findViewById(R.id.tv_purpose)).setText(bean.purpose);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(bean.amount + "元");
        ((TextView) convertView.findViewById(R.id.tv_date)).setText("还款日：" + ConfigureUtils.formatDate(bean.dueDate));
        return convertView;
    }
}
