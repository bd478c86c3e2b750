package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Rows over the list it is given; each adapter makes its own row views.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected final ArrayList<T> list;
    protected final Context context;

    protected ListBaseAdapter(ArrayList<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The row view: convertView, or the layout inflated */
    protected View row(int layout, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
