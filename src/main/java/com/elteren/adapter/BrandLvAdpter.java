/*
 * Lists car makes with a letter header that shows only on the row that getPositionForSection finds
 * first for that letter. With a list grouped by Letter, each letter therefore heads its group
 * once.
 */
package com.elteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.bean.BeanCarModelList;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

/**
 * The makes, sorted by letter: each letter heads its first make; the chosen make has a check mark.
 */
public class BrandLvAdpter extends ListBaseAdapter<BeanCarModelList> {

    public BrandLvAdpter(ArrayList<BeanCarModelList> list, Context context) {
        super(list, context);
    }

    /** The first row whose make starts with that letter, or -1 */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so each bind costs a pass over the list. The section
        // is compared as a char code; for example, 'B' is 66.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).Letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = row(R.layout.item_brand, convertView, parent);
        BeanCarModelList bean = list.get(position);
        TextView letter = convertView.findViewById(R.id.tv_letter);
        String first = bean.Letter.toUpperCase().substring(0, 1);
        letter.setText(first);
        // Example with Letters "a", "a", "b": row 1 scans to 0 and hides its header, while row 2
        // scans to 2 and shows "B". GONE also removes the header's space.
        letter.setVisibility(getPositionForSection(first.charAt(0)) == position ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.Name);
        // Unlike GONE, INVISIBLE keeps the check's space in the row.
        convertView.findViewById(R.id.tv_check).setVisibility(bean.isChoosed ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
