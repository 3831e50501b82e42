/*
 * Shows one bank name in a picker list; inside MSBankNameActivity a tap hands the chosen bank back
 * by posting it as a sticky EventBus event and then closing that screen.
 */
package com.elvatra.mobilepay.holder.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.MSBankNameActivity;
import com.elvatra.mobilepay.entity.home.MSBankBankEntity;

import org.greenrobot.eventbus.EventBus;

public class MSBankBankHolder extends XViewHolder<MSBankBankEntity> {

    TextView bank;
    MSBankBankEntity entity;
    public MSBankBankHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_ms_bank, adapter);
        bank = (TextView) itemView.findViewById(R.id.bank);
    }

    @Override
    public void onBindViewHolder(MSBankBankEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        bank.setText(itemData.getName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // In any other host context the tap only runs the base click handling.
        if(mContext instanceof MSBankNameActivity){
            // Sticky, so the chosen bank stays on the bus after this screen finishes and reaches
            // subscribers that register afterwards.
            EventBus.getDefault().postSticky(entity);
            ((MSBankNameActivity)mContext).finish();
        }
    }
}
