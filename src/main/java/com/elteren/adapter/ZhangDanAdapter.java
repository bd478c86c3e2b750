package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.bean.ZhangDanResponseBean;
import com.elteren.utils.ConfigureUtils;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The bill list's rows: period, what it is for, amount and due date.
 */
public class ZhangDanAdapter extends ListBaseAdapter<ZhangDanResponseBean> {

    public ZhangDanAdapter(ArrayList<ZhangDanResponseBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_zhangdan, convertView, parent);
        ZhangDanResponseBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_period)).setText("第" + bean.period + "期");
        ((TextView) convertView.findViewById(R.id.tv_purpose)).setText(bean.purpose);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(bean.amount + "元");
        ((TextView) convertView.findViewById(R.id.tv_date)).setText("还款日：" + ConfigureUtils.formatDate(bean.dueDate));
        return convertView;
    }
}
