package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elteren.view.StringAndBooleanBean;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The words of the search screen's grids (hot searches, history).
 */
public class StringAndBooleanAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<StringAndBooleanBean> list;

    public StringAndBooleanAdapter(Context context, ArrayList<StringAndBooleanBean> list) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_word, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).mText);
        return convertView;
    }
}
