/*
 * Lists one goods category by name. Tapping it hands the category back by posting it as a sticky
 * EventBus event and closing the AddGoodsTypeActivity that hosts the list.
 */
package com.elvatra.mobilepay.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.AddGoodsTypeActivity;
import com.elvatra.mobilepay.entity.shop.GoodsTypeEntity;

import org.greenrobot.eventbus.EventBus;

public class GoodsTypeHolder extends XViewHolder<GoodsTypeEntity>{
    GoodsTypeEntity entity;
    AddGoodsTypeActivity activity;
    TextView textView;

    public GoodsTypeHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_add_goods_type_list_view, adapter);
        textView = (TextView) itemView.findViewById(R.id.ialv_iov_area);
    }

    @Override
    public void onBindViewHolder(GoodsTypeEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        textView.setText(itemData.getClass_name());
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The host is checked on each click; on any other context nothing is posted and nothing
        // closes.
        if (mContext instanceof AddGoodsTypeActivity)
            activity = (AddGoodsTypeActivity) mContext;
        if (null != activity) {
            // Sticky posting keeps the event for subscribers that register after the activity
            // finishes.
            EventBus.getDefault().postSticky(entity);
            activity.finish();
        }
    }
}
