/*
 * Shows each BeanCarStyle's name. A tap on a row passes that row's name and id to the listener set
 * through setCaBack.
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.bean.BeanCarStyle;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The models or styles of a car: a tap on a row reports its name and id.
 */
public class CarTypeTwoAdapter extends ListBaseAdapter<BeanCarStyle> {

    public interface callBack {
        void getId(String name, String id);
    }

    /**
     * Stays null until setCaBack runs, and taps are ignored while it is null.
     */
    private callBack caBack;

    public CarTypeTwoAdapter(ArrayList<BeanCarStyle> list, Context context) {
        super(list, context);
    }

    public void setCaBack(callBack caBack) {
        this.caBack = caBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_car_type, convertView, parent);
        // Declared final so the listener captures this row's bean. Because a new listener is set
        // on every bind, a recycled view reports its current row, not the row it showed before.
        final BeanCarStyle bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.Name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caBack != null) {
                    caBack.getId(bean.Name, bean.Id);
                }
            }
        });
        return convertView;
    }
}
