/*
 * Shows each bean's mText in an item_search_word row.
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.view.StringAndBooleanBean;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The words of the search screen's grids (hot searches, history).
 */
public class StringAndBooleanAdapter extends ListBaseAdapter<StringAndBooleanBean> {

    public StringAndBooleanAdapter(Context context, ArrayList<StringAndBooleanBean> list) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires item_search_word's root to be a TextView; any other root throws
        // ClassCastException on the first bind.
        convertView = row(R.layout.item_search_word, convertView, parent);
        ((TextView) convertView).setText(list.get(position).mText);
        return convertView;
    }
}
