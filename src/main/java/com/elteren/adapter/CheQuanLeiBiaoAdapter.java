/*
 * Lists cars through the shared static carRow binder. It then hides the call and cancel controls
 * that the item_car layout also carries for CollectionAdapter.
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.bean.BeanCarDetail;
import com.elteren.bean.CarResponseListBean;
import com.elteren.utils.AirthUtils;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The cars of MoreCarActivity: brand, place and mileage, price in 万.
 */
public class CheQuanLeiBiaoAdapter extends ListBaseAdapter<CarResponseListBean> {

    public CheQuanLeiBiaoAdapter(Context context, ArrayList<CarResponseListBean> list) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = carRow(context, convertView, parent, list.get(position));
        // These controls are hidden on every bind, because carRow never sets their visibility.
        view.findViewById(R.id.tv_call).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        return view;
    }

    /** The item_car row showing the car */
    static View carRow(Context context, View convertView, ViewGroup parent, BeanCarDetail car) {
        // carRow is static and package-visible so that CollectionAdapter binds the same layout.
        // Inflating with attachToRoot false leaves attaching the row to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_brand)).setText(car.carBrand);
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(car.carArea + "  " + car.traveMileage + "公里");
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(AirthUtils.div(Double.parseDouble(car.carSellPrice), 10000.0) + "万");
        return convertView;
    }
}
