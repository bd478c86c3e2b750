/*
 * Binds collected cars with CheQuanLeiBiaoAdapter.carRow and keeps that row's call and cancel
 * controls visible. It wires each control to the callBack given at construction, handing it the
 * row's bean.
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elteren.bean.BeanCollectionList;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The collected cars; each row's 取消收藏 and 联系 hand the row to the callBack.
 */
public class CollectionAdapter extends ListBaseAdapter<BeanCollectionList> {
    /**
     * Set once in the constructor. The click handlers call it without a null check, so it must not
     * be null.
     */
    private final callBack callBack;

    public interface callBack {
        void cancle(BeanCollectionList row);

        void call(BeanCollectionList row);
    }

    public CollectionAdapter(ArrayList<BeanCollectionList> list, Context context, callBack callBack) {
        super(list, context);
        this.callBack = callBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so both listeners capture this row. Replacing the listeners on every bind
        // keeps a recycled view from reporting an earlier row.
        final BeanCollectionList row = list.get(position);
        View view = CheQuanLeiBiaoAdapter.carRow(context, convertView, parent, row);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancle(row);
            }
        });
        view.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.call(row);
            }
        });
        return view;
    }
}
