/*
 * Fills one payment record row with the payer's real name and username, the time, the amount after
 * a yuan sign, and the action type message. It adds no click handling and keeps no state between
 * binds.
 */
package com.elvatra.mobilepay.holder.home.gubuy;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.PayMoneyEntity;

public class PayMoneyHolder extends XViewHolder<PayMoneyEntity> {

    private TextView mTextName;
    private TextView mTextMoney;
    private TextView mTextTime;
    private TextView mTextType;

    public PayMoneyHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_gu_buy_pay, adapter);
        mTextName = itemView.findViewById(R.id.text_name);
        mTextMoney = itemView.findViewById(R.id.text_money);
        mTextTime = itemView.findViewById(R.id.text_time);
        mTextType = itemView.findViewById(R.id.text_type);
    }

    @Override
    public void onBindViewHolder(PayMoneyEntity itemData) {
        super.onBindViewHolder(itemData);
        // Real name and username are joined by a single space.
        mTextName.setText(itemData.getTrue_name() + " " + itemData.getUsername());
        // Concatenating with an empty string turns the time into text whatever its type.
        mTextTime.setText("" + itemData.getAdd_time_format());
        mTextMoney.setText("￥" + itemData.getMoney());
        mTextType.setText(itemData.getAction_type_msg());
    }
}
