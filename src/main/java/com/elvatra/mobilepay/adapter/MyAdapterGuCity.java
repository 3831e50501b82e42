/*
 * Binds MyAdapterGuCityBean items to item_gu_city_grid cells. A new cell looks up its three views
 * once and keeps them in a ViewHolder tag; every call then sets the picture, name and price from
 * the bean at that position.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.bean.MyAdapterGuCityBean;

import java.util.List;

/**
 * Goods grid of the shopping search: picture, name and price per cell.
 */
public class MyAdapterGuCity extends MyAdapterListBase<MyAdapterGuCityBean> {

    public MyAdapterGuCity(List<MyAdapterGuCityBean> mList, Context context) {
        super(mList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gu_city_grid, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.name = (TextView) convertView.findViewById(R.id.text_name);
            holder.price = (TextView) convertView.findViewById(R.id.text_price);
            convertView.setTag(holder);
        } else {
            // A recycled cell came from this method, so its tag is always a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        MyAdapterGuCityBean bean = mList.get(position);
        // The icon is a drawable resource id, not a URL.
        holder.icon.setImageResource(bean.getIcon());
        holder.name.setText(bean.getName());
        // The price is text and is shown as given, with no number formatting.
        holder.price.setText(bean.getPrice());
        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
        TextView price;
    }
}
