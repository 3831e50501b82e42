/*
 * Draws one top-level area as a name-only row in AreaActivity. A tap opens AreaAreaActivity for
 * result with request code 110, passing key_id as "parent_id" and the name as "parent_name". That
 * screen uses them both as its list query and as the start of its path.
 */
package com.elvatra.mobilepay.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;

/**
 * 地区
 */
public class AreaHolder extends XViewHolder<AddAddressAreaEntity> {

    protected ImageView icon;
    protected ImageView next;
    protected TextView title;
    protected TextView content;

    protected AddAddressAreaEntity entity;

    public AreaHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_comment_list, adapter);
        initView(itemView);
    }

    @Override
    public void onBindViewHolder(AddAddressAreaEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        // item_comment_list has icon and content views that this row does not use, so they are
        // hidden.
        icon.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        title.setText(entity.getName());
    }

    private void initView(View rootView) {
        icon = (ImageView) rootView.findViewById(R.id.icon);
        next = (ImageView) rootView.findViewById(R.id.next);
        title = (TextView) rootView.findViewById(R.id.title);
        content = (TextView) rootView.findViewById(R.id.content);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mContext instanceof AreaActivity) {
            AreaActivity activity = (AreaActivity) mContext;
            // Started through the activity so the result reaches AreaActivity.onActivityResult,
            // which checks for 110.
            activity.startActivityForResult(new Intent(mContext, AreaAreaActivity.class)
                    .putExtra("parent_id", entity.getKey_id()).putExtra("parent_name", entity.getName()), 110);
        }
    }
}
