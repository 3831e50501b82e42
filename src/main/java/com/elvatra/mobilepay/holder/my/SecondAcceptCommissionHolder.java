/*
 * Fills one commission list row from a SecondAcceptCommissionEntity. Views are found once in the
 * constructor. Each bind writes the masked account, two ￥ amounts, the time and the status
 * message. It then picks the colors of the status and commission text from the status code.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedGuGouDetailsActivity;
import com.elvatra.mobilepay.entity.my.share.SecondAcceptCommissionEntity;

public class SecondAcceptCommissionHolder extends XViewHolder<SecondAcceptCommissionEntity> {

    SharedGuGouDetailsActivity activity;

    /**
     * Holds the most recently bound item and is replaced on every bind.
     */
    SecondAcceptCommissionEntity entity;

    TextView textViewNickname;
    TextView textViewAccount;
    TextView textViewGuGou;
    TextView textViewTime;
    TextView textViewCommissionAmount;
    TextView textViewState;

    /**
     * Looks up the views once per holder, so a bind only sets text and colors on these cached
     * references.
     */
    public SecondAcceptCommissionHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_accept_commission_list_view, adapter);
        textViewNickname = (TextView) itemView.findViewById(R.id.ialv_tv_nickname);
        textViewAccount = (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewGuGou = (TextView) itemView.findViewById(R.id.ialv_tv_gu_gou_amount);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewCommissionAmount = (TextView) itemView.findViewById(R.id.ialv_tv_commission_amount);
        textViewState = (TextView) itemView.findViewById(R.id.ialv_tv_state);
    }

    @Override
    public void onBindViewHolder(SecondAcceptCommissionEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // The account goes through NumberUtils.hideType rather than being shown raw.
        textViewAccount.setText(NumberUtils.hideType(itemData.getUsername()));
        // The amounts are concatenated as-is after the ￥ sign with no number formatting; an
        // s_money of 5.5 shows as ￥5.5.
        textViewGuGou.setText("￥" + itemData.getS_money());
        textViewTime.setText(itemData.getAdd_time_format());
        textViewCommissionAmount.setText("￥" + itemData.getT_money());
        textViewState.setText(itemData.getStatus_msg());

        // getStatus must not be null, because a switch on a null String throws
        // NullPointerException. "1" greys the status and keeps the amount in title color. "2" puts
        // both in the main color, and any other code uses title color for both. Every branch sets
        // both colors, so a recycled row never keeps an earlier item's colors.
        switch (itemData.getStatus()) {
            case "1":
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
                break;
            case "2":
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                break;
            default:
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
                break;
        }
    }
}
