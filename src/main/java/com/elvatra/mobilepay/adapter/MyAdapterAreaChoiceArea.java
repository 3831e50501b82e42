/*
 * Shows one district name per row from a list of strings.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Districts of one city, one name per row.
 */
public class MyAdapterAreaChoiceArea extends MyAdapterListBase<String> {

    public MyAdapterAreaChoiceArea(List<String> mList, Context context) {
        super(mList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows use the platform's single-line item layout, whose text view is text1. A
            // recycled row keeps its view and only has its text replaced.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position));
        return convertView;
    }
}
