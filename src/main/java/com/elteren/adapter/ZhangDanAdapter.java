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
        showBill(convertView, list.get(position));
        return convertView;
    }

    /** The bill's period, purpose, amount and due date, in a row or a details page */
    public static void showBill(View view, ZhangDanResponseBean bean) {
        ((TextView) view.findViewById(R.id.tv_period)).setText("第" + bean.period + "期");
        ((TextView) view.findViewById(R.id.tv_purpose)).setText(bean.purpose);
        ((TextView) view.findViewById(R.id.tv_amount)).setText(bean.amount + "元");
        ((TextView) view.findViewById(R.id.tv_date)).setText("还款日：" + ConfigureUtils.formatDate(bean.dueDate));
    }
}
