/*
 * Title-only city row that forwards taps to the hosting CityActivity. The icon and secondary text
 * are hidden once at construction because every bound city uses the same layout, so binding only
 * sets the name. The activity reference is resolved in the constructor, so a holder created under
 * another context ignores taps.
 */
package com.elvatra.mobilepay.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.CityActivity;
import com.elvatra.mobilepay.entity.home.CityEntity;

public class CityHolder extends XViewHolder<CityEntity> {
    protected ImageView icon;
    protected ImageView next;
    protected TextView title;
    protected TextView content;
    /**
     * Holds the last bound city, which is what a tap passes to the activity.
     */
    protected CityEntity entity;
    protected CityActivity activity;

    public CityHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_comment_list, adapter);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        next = (ImageView) itemView.findViewById(R.id.next);
        title = (TextView) itemView.findViewById(R.id.title);
        content = (TextView) itemView.findViewById(R.id.content);
        icon.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        if (mContext instanceof CityActivity) {
            activity = (CityActivity) mContext;
        }
    }

    @Override
    public void onBindViewHolder(CityEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        title.setText(entity.getName());
    }

    /**
     * This skips super.onClick, so any click handling in the base class does not run for this row.
     */
    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.onClicked(entity);
        }
    }
}
