/*
 * Shows one bank choice per row by its name, and on a tap hands the bound entity back as a sticky
 * EventBus event and closes the ChoiceBankActivity that hosts the list. onBindViewHolder has to
 * run before a tap, because onClick posts whatever entity the last bind stored.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.bank.ChoiceBankActivity;
import com.elvatra.mobilepay.entity.my.bank.ChoiceBankEntity;

import org.greenrobot.eventbus.EventBus;

public class ChoiceBankHolder extends XViewHolder<ChoiceBankEntity> {

    public ChoiceBankHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_a_common, adapter);
    }

    /**
     * Set on each bind and read by onClick, where it is the object posted as the sticky event.
     */
    ChoiceBankEntity entity;
    /**
     * Filled only when the holder's context is a ChoiceBankActivity, and kept for later taps once
     * set.
     */
    ChoiceBankActivity activity;
    ItemOptionView iacIov;

    {
        iacIov = (ItemOptionView) itemView.findViewById(R.id.iac_iov);
    }


    @Override
    public void onBindViewHolder(ChoiceBankEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        iacIov.setTitle(itemData.getName());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(mContext instanceof ChoiceBankActivity){
            activity = (ChoiceBankActivity) mContext;
        }
        // Outside a ChoiceBankActivity this stays null, so the tap posts nothing and closes
        // nothing.
        if(activity!=null) {
            // A sticky post keeps the event after posting, so a subscriber that registers after
            // this screen finishes still receives the chosen bank.
            EventBus.getDefault().postSticky(entity);
            activity.finish();
        }
    }
}
