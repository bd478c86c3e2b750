/*
 * Shows two parallel arrays as logo-over-name items, where logos[i] is the drawable resource id
 * for names[i].
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smartvet.happyrent.R;

/**
 * The hot brands above the brand list: a logo over each name.
 */
public class SideBarHeadAdapter extends BaseAdapter {
    private final Context context;
    private final int[] logos;
    private final String[] names;

    public SideBarHeadAdapter(Context context, int[] logos, String[] names) {
        this.context = context;
        this.logos = logos;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count follows names, so logos must be at least as long; a shorter logos array throws
        // ArrayIndexOutOfBoundsException in getView.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the name string, not the logo id.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; otherwise it just rebinds the image and
        // text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_brand, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_logo)).setImageResource(logos[position]);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(names[position]);
        return convertView;
    }
}
