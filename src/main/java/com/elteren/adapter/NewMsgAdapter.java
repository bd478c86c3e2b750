package com.elteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elteren.bean.BeanMsg;
import com.elteren.utils.ConfigureUtils;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The messages: title, content and date.
 */
public class NewMsgAdapter extends BaseAdapter {
    private final ArrayList<BeanMsg> list;
    private final Context context;

    public NewMsgAdapter(ArrayList<BeanMsg> list, Context context) {
        this.list = list;
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newmsg, parent, false);
        }
        BeanMsg msg = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_msgTitle)).setText(msg.title);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(msg.content);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(ConfigureUtils.formatDate(Long.parseLong(msg.createTime)));
        return convertView;
    }
}
