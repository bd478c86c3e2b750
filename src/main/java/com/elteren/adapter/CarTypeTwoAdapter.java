package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elteren.bean.BeanCarStyle;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The models or styles of a car: a tap on a row reports its name and id.
 */
public class CarTypeTwoAdapter extends BaseAdapter {

    public interface callBack {
        void getId(String name, String id);
    }

    private final ArrayList<BeanCarStyle> list;
    private final Context context;
    private callBack caBack;

    public CarTypeTwoAdapter(ArrayList<BeanCarStyle> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setCaBack(callBack caBack) {
        this.caBack = caBack;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_type, parent, false);
        }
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
