package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elteren.bean.BeanCollectionList;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The collected cars; each row's 取消收藏 and 联系 hand the row to the callBack.
 */
public class CollectionAdapter extends BaseAdapter {
    private final ArrayList<BeanCollectionList> list;
    private final Context context;
    private final callBack callBack;

    public interface callBack {
        void cancle(BeanCollectionList row);

        void call(BeanCollectionList row);
    }

    public CollectionAdapter(ArrayList<BeanCollectionList> list, Context context, callBack callBack) {
        this.list = list;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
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
