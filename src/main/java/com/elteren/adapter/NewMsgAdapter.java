/*
 * Binds each message's title, content and creation time, with the time formatted by
 * ConfigureUtils.formatDate.
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.bean.BeanMsg;
import com.elteren.utils.ConfigureUtils;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The messages: title, content and date.
 */
public class NewMsgAdapter extends ListBaseAdapter<BeanMsg> {

    public NewMsgAdapter(ArrayList<BeanMsg> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // createTime is parsed with Long.parseLong, so a null or non-numeric value throws during
        // this bind.
        convertView = row(R.layout.item_newmsg, convertView, parent);
        BeanMsg msg = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_msgTitle)).setText(msg.title);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(msg.content);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(ConfigureUtils.formatDate(Long.parseLong(msg.createTime)));
        return convertView;
    }
}
