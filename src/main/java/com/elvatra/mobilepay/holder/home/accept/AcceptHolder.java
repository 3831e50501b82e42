/*
 * Binds one received-payment record to a list row, copying its time, amount receivable, amount
 * received, note, payment type and discount into text fields; it keeps no state of its own and
 * adds no click handling.
 */
package com.elvatra.mobilepay.holder.home.accept;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.AcceptEntity;

public class AcceptHolder extends XViewHolder<AcceptEntity>{

    private TextView mTextTime,mTextMoney,mTextStyle,mTextZk,mTextRealMoney,mTextPayPerson;


    public AcceptHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_accept_list, adapter);
        mTextTime = (TextView) itemView.findViewById(R.id.avmd_tv_time);
        mTextMoney = (TextView) itemView.findViewById(R.id.avmd_tv_money);
        mTextStyle = (TextView) itemView.findViewById(R.id.avmd_tv_style);
        mTextZk = (TextView) itemView.findViewById(R.id.avmd_tv_actual_zk);
        mTextRealMoney = (TextView) itemView.findViewById(R.id.avmd_tv_actual_money);
        mTextPayPerson = (TextView) itemView.findViewById(R.id.avmd_tv_pay_people);
    }

    @Override
    public void onBindViewHolder(AcceptEntity itemData) {
        super.onBindViewHolder(itemData);
        mTextTime.setText(itemData.getAdd_time_format());
        // Money values are prefixed with a yuan sign and shown as the entity returns them, with no
        // formatting.
        mTextMoney.setText("￥" + itemData.getReceivable());
        mTextRealMoney.setText("￥" + itemData.getReceipts());
        // The empty-string prefix makes the argument a String, so the row shows the note's value
        // and setText never treats it as a resource id.
        mTextPayPerson.setText("" + itemData.getNote());
        // The two type messages are joined with no separator between them.
        mTextStyle.setText(itemData.getPay_type_msg() + itemData.getTo_money_type_msg());
        mTextZk.setText("￥" + itemData.getDiscount_money());
    }

}
