/*
 * Shows each offer's plate, owner and brand, and wires its sign and refuse controls to one
 * callBack set through setCallBack. Sign passes true and refuse passes false, each with the row's
 * bean.
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.bean.BeanBusinessData;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The offers awaiting signature; each row's 签约 and 拒签 report the row through the callBack.
 */
public class SignListAdapter extends ListBaseAdapter<BeanBusinessData> {
    /**
     * Set after construction. The clicks call it without a null check, so setCallBack must run
     * before any tap.
     */
    private callBack callBack;

    public interface callBack {
        void isSign(boolean isSign, BeanBusinessData beanBusinessData);
    }

    public SignListAdapter(ArrayList<BeanBusinessData> list, Context context) {
        super(list, context);
    }

    public void setCallBack(callBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_sign, convertView, parent);
        // Declared final so both listeners capture this row. For example, plate "A1", owner "B"
        // and brand "C" show as "A1  B" above "C".
        final BeanBusinessData row = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(row.licensePlate + "  " + row.ownName + "\n" + row.carBrand);
        // The listeners are replaced on every bind, so a recycled row reports the bean it now
        // shows.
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
