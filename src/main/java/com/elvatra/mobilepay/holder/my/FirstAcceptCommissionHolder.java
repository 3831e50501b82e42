/*
 * Fills one row of a commission list: the username passed through NumberUtils.hideType, two
 * amounts prefixed with "￥", a formatted time and a status message. The status code then sets the
 * colours of the status and commission texts. "1" gives a secondary status colour with a
 * title-coloured commission, "2" puts both in the main colour, and any other code puts both in the
 * title colour. Every branch sets both colours, so a recycled row never keeps an earlier item's
 * colouring.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedGuGouDetailsActivity;
import com.elvatra.mobilepay.entity.my.share.FirstAcceptCommissionEntity;

/**
 * 一级股购：下一级详情列表==>列表狂 holder
 */
public class FirstAcceptCommissionHolder extends XViewHolder<FirstAcceptCommissionEntity> {
    TextView textViewNickname;
    TextView textViewAccount;
    TextView textViewGuGou;
    TextView textViewTime;
    TextView textViewCommissionAmount;
    TextView textViewState;

    SharedGuGouDetailsActivity activity;
    FirstAcceptCommissionEntity entity;

    {
        textViewNickname = (TextView) itemView.findViewById(R.id.ialv_tv_nickname);
        textViewAccount = (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewGuGou = (TextView) itemView.findViewById(R.id.ialv_tv_gu_gou_amount);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewCommissionAmount = (TextView) itemView.findViewById(R.id.ialv_tv_commission_amount);
        textViewState = (TextView) itemView.findViewById(R.id.ialv_tv_state);
    }


    public FirstAcceptCommissionHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_accept_commission_list_view, adapter);
    }


    @Override
    public void onBindViewHolder(FirstAcceptCommissionEntity itemData) {
        super.onBindViewHolder(itemData);
        textViewAccount.setText(NumberUtils.hideType(itemData.getUsername()));
        // Amounts are joined as given, e.g. s_money "12.50" shows "￥12.50"; nothing is rounded or
        // formatted here.
        textViewGuGou.setText("￥"+ itemData.getS_money());
        textViewTime.setText(itemData.getAdd_time_format());
        textViewCommissionAmount.setText("￥"+ itemData.getT_money());
        textViewState.setText(itemData.getStatus_msg());
        // A switch on a String throws NullPointerException when getStatus returns null, so the
        // status must always be present.
        switch (itemData.getStatus()) {
            case "1":
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
                break;
            case "2":
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                break;
            // Catches every code other than "1" and "2", the empty string included.
            default:
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
        }
    }
}
