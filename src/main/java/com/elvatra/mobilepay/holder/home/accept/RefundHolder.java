/*
 * Shows one order in a refund list with its number, amounts, time and a status label, and opens a
 * review screen only for orders in status 1. Binding stores the order, styles the label through
 * changedStatus, then gives the label either this holder or a no-op as its click listener, so
 * onClick sees label taps only for reviewable orders.
 */
package com.elvatra.mobilepay.holder.home.accept;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.accept.RefundCheckActivity;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.elvatra.mobilepay.utils.Utils;

public class RefundHolder extends XViewHolder<OrderEntity> {

    private TextView mTextNumber,mTextMoney,mTextCommissions,mTextStatus,mTextTime;
    /**
     * Last bound order; changedStatus and onClick both read it, so it is assigned first in each
     * bind.
     */
    private OrderEntity entity;

    public RefundHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_accept_refund, adapter);
        mTextNumber = (TextView) itemView.findViewById(R.id.text_number);
        mTextMoney = (TextView) itemView.findViewById(R.id.text_money);
        mTextCommissions = (TextView) itemView.findViewById(R.id.text_commissions);
        mTextStatus = (TextView) itemView.findViewById(R.id.text_state);
        mTextTime = (TextView) itemView.findViewById(R.id.text_time);
    }

    @Override
    public void onBindViewHolder(OrderEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        changedStatus();
        // The listener is reset on every bind because rows are reused; without the no-op branch, a
        // row recycled from a status-1 order would still open the review screen.
        if(itemData.getStatus() == 1){
            mTextStatus.setOnClickListener(this);
        }else{
            // consume the click so the status label does nothing
            mTextStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        mTextNumber.setText(""+itemData.getOrder_sn());
        mTextMoney.setText("￥"+itemData.getOrder_money());
        mTextCommissions.setText("￥"+itemData.getPay_mony());
        mTextTime.setText(""+Utils.getDayTime(itemData.getAdd_time()));
    }

    /**
     * Status 1 gets the main color and a fixed label, while 2 and 3 show the entity's status
     * message in the secondary color. Any other status leaves the label's text and color as they
     * were.
     */
    private void changedStatus(){
        switch (entity.getStatus()){
            case 1:
                mTextStatus.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                mTextStatus.setText("复核");
                break;
            case 2:
                mTextStatus.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
                mTextStatus.setText(entity.getStatus_msg());
                break;
            case 3:
                mTextStatus.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
                mTextStatus.setText(entity.getStatus_msg());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the status label open RefundCheckActivity with the order under "data"; every
        // other view id falls through to the base class.
        switch (v.getId()){
            case R.id.text_state:
                mContext.startActivity(new Intent(mContext, RefundCheckActivity.class).putExtra("data",entity));
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
