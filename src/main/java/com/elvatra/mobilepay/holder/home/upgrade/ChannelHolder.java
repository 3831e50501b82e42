/*
 * Shows one channel option's msg text and, when that text is tapped, posts an EventItem carrying
 * the bound entity on the default EventBus. Binding stores the entity and registers this holder as
 * the text view's click listener, so the event carries the entity bound last; taps on other views
 * go to the base class.
 */
package com.elvatra.mobilepay.holder.home.upgrade;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.IDChannelEntity;
import com.elvatra.mobilepay.event.EventItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请升级 额渠道
 */
public class ChannelHolder extends XViewHolder<IDChannelEntity> {

    private TextView mTextChannel;

    private IDChannelEntity entity;

    public ChannelHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_upgrade_channel, adapter);

        mTextChannel = (TextView) itemView.findViewById(R.id.text_channel);
    }

    @Override
    public void onBindViewHolder(IDChannelEntity itemData) {
        super.onBindViewHolder(itemData);

        entity = itemData;
        mTextChannel.setText(itemData.getMsg());

        mTextChannel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Subscribers receive activity 1, action 1 and type 1 with the entity under the bundle key
        // "data"; CompanyTypeHolder posts the same shape with activity 8.
        switch (v.getId()) {
            case R.id.text_channel: {
                EventItem eventItem = new EventItem();
                eventItem.setActivity(1);
                eventItem.setAction(1);
                eventItem.setType(1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", entity);
                eventItem.setBundle(bundle);

                EventBus.getDefault().post(eventItem);
            }
            break;
            default:
                super.onClick(v);
                break;
        }
    }
}
