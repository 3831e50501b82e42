/*
 * Lists area names for a two-step address picker and branches on the concrete type of its context.
 * In the bank address screen a tap opens the area screen for the chosen city and waits for a
 * result. In the area screen a tap marks success, hands the entry back on the event bus and
 * closes.
 */
package com.elvatra.mobilepay.holder.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.MSAddressAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankAddressActivity;
import com.elvatra.mobilepay.entity.home.MSBankAddressEntity;

import org.greenrobot.eventbus.EventBus;

public class MSBankAddressHolder extends XViewHolder<MSBankAddressEntity> {

    TextView city;
    MSBankAddressEntity entity;
    public MSBankAddressHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_ms_address, adapter);
        city = (TextView) itemView.findViewById(R.id.city);
    }

    @Override
    public void onBindViewHolder(MSBankAddressEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        city.setText(itemData.getName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The key id becomes a string by concatenation and goes out as "city_id"; request code 123
        // lets the address screen match the returning result.
        if(mContext instanceof MSBankAddressActivity){
            ((MSBankAddressActivity)mContext).startActivityForResult(new Intent(mContext,MSAddressAreaActivity.class).putExtra("city_id",""+entity.getKey_id()),123);
        }
        if(mContext instanceof MSAddressAreaActivity){
            ((MSAddressAreaActivity)mContext).setResult(Activity.RESULT_OK);
            // Posting it as sticky keeps the entity on the bus after this screen finishes, so a
            // subscriber that registers afterwards still receives it.
            EventBus.getDefault().postSticky(entity);
            ((MSAddressAreaActivity)mContext).finish();
        }
    }
}
