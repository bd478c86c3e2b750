package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elteren.bean.BeanBusinessData;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The offers awaiting signature; each row's 签约 and 拒签 report the row through the callBack.
 */
public class SignListAdapter extends BaseAdapter {
    private final ArrayList<BeanBusinessData> list;
    private final Context context;
    private callBack callBack;

    public interface callBack {
        void isSign(boolean isSign, BeanBusinessData beanBusinessData);
    }

    public SignListAdapter(ArrayList<BeanBusinessData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setCallBack(callBack callBack) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign, parent, false);
        }
        final BeanBusinessData row = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(row.licensePlate + "  " + row.ownName + "\n" + row.carBrand);
        convertView.findViewById(R.id.tv_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.isSign(true, row);
            }
        });
        convertView.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.isSign(false, row);
            }
        });
        return convertView;
    }
}
