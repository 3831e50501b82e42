/*
 * Shows shop GoodsListEntity items, one CityHolder per cell, reading from the base class's mList.
 * A new cell builds its holder once and keeps it as the view's tag; a recycled cell reuses that
 * tag.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.holder.gucity.CityHolder;

import java.util.List;

/**
 * Recommended goods of the shop-city header, one image cell per goods (holder.gucity.CityHolder).
 */
public class CityAdapter extends MyAdapterListBase<GoodsListEntity> {

    public CityAdapter(Context context) {
        // The list starts null, so getCount reports 0 and nothing shows until setList is called.
        super(null, context);
    }

    public void setList(List<GoodsListEntity> list) {
        // The list reference is stored as given, not copied, and notifyDataSetChanged makes the
        // view ask for its cells again.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder;
        if (convertView == null) {
            holder = new CityHolder(parent);
            holder.onBindView(holder.getRootView());
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }
        // The holder gets the position and the whole list, not only the item at that position.
        holder.onBindData(position, mList);
        return convertView;
    }
}
