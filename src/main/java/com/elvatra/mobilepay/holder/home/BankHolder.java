/*
 * Shows one bank's name and icon as a list row and, when tapped, announces the bound bank on the
 * default EventBus instead of navigating itself. The entity saved in onBindViewHolder is what
 * onClick later sends, and whichever subscriber handles EventItem decides what happens next.
 */
package com.elvatra.mobilepay.holder.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;

public class BankHolder extends XViewHolder<BankEntity> {

    private TextView mTextName;
    private ImageView mImageIcon;

    /**
     * Last bound item; onClick reads it, so a bind must come before any tap.
     */
    private BankEntity entity;

    public BankHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_home_bank, adapter);
        mTextName = (TextView) itemView.findViewById(R.id.text_name);
        mImageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
    }

    @Override
    public void onBindViewHolder(BankEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        mTextName.setText(itemData.getName());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getIcon());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        EventItem eventItem = new EventItem();
        // Activity 3 and action 1 are routing codes for the event's subscriber; the bank travels
        // in the bundle under the key "data".
        eventItem.setActivity(3);
        eventItem.setAction(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        eventItem.setBundle(bundle);
        EventBus.getDefault().post(eventItem);
    }


}
