/*
 * Shows one industry type's msg text for the enterprise upgrade flow and posts the tapped entry on
 * the default EventBus. Binding saves the entity and makes this holder the text view's listener,
 * so the event carries whichever entity was bound last.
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
 * 企业升级
 * 行业种类
 */
public class CompanyTypeHolder extends XViewHolder<IDChannelEntity> {

    private TextView mTextType;

    private IDChannelEntity entity;

    public CompanyTypeHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_upgrade_company_type, adapter);

        mTextType = (TextView) itemView.findViewById(R.id.text_type);
    }

    @Override
    public void onBindViewHolder(IDChannelEntity itemData) {
        super.onBindViewHolder(itemData);

        entity = itemData;
        mTextType.setText(itemData.getMsg());

        mTextType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Activity code 8 with action 1 and type 1 is what separates this event from the
            // channel picker's activity 1; the entity travels as a Serializable under "data".
            case R.id.text_type: {
                EventItem eventItem = new EventItem();
                eventItem.setActivity(8);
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
