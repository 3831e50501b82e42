/*
 * Shows one entry of a quantity log: the time, the type message, and the number with a sign taken
 * from the type. When the type message equals "销售" the number gets "-", and otherwise "+". For
 * example, number 3 shows "-3" for that type and "+3" for any other, an empty type included.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.KeyFromEntity;

public class KeyFromHolder extends XViewHolder<KeyFromEntity> {

    /**
     * getTextViewNumber is a view field, not a method; it holds the signed number.
     */
    TextView  textViewTime,getTextViewNumber,textViewOther;

    {
        textViewTime = (TextView) itemView.findViewById(R.id.ikflv_tv_time);
        getTextViewNumber = (TextView) itemView.findViewById(R.id.ikflv_tv_number);
        textViewOther = (TextView) itemView.findViewById(R.id.ikflv_tv_other);
    }


    public KeyFromHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_key_from_list_view, adapter);
    }


    @Override
    public void onBindViewHolder(KeyFromEntity itemData) {
        super.onBindViewHolder(itemData);
        textViewTime.setText(itemData.getAdd_time_format());
        textViewOther.setText(itemData.getType_msg());
        // An exact comparison, so surrounding spaces in the type message give the "+" branch.
        if(!TextUtils.isEmpty(itemData.getType_msg())&&TextUtils.equals(itemData.getType_msg(),"销售")) {
            getTextViewNumber.setText("-"+itemData.getNumber());
        }else {
            getTextViewNumber.setText("+"+itemData.getNumber());
        }
    }

}
