/*
 * Fills one row of a commission list with an optional name, the account, the shop amount and the
 * commission prefixed with "￥", a time and a status message. Status code "1", "2" or anything else
 * picks the colours of the status and commission texts, and each branch sets both, so recycled
 * rows are fully repainted. Unlike FirstAcceptCommissionHolder, the username is shown unchanged,
 * and the name row is shown or removed item by item.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedGuGouDetailsActivity;
import com.elvatra.mobilepay.entity.my.share.FirstCommissionEntity;

/**
 * 一级股购：下一级详情列表==>列表狂 holder
 */
public class FirstCommissionHolder extends XViewHolder<FirstCommissionEntity> {
    TextView textViewNickname;
    TextView textViewAccount;
    TextView textViewGuGou;
    TextView textViewTime;
    TextView textViewCommissionAmount;
    TextView textViewState;
    SharedGuGouDetailsActivity activity;
    FirstCommissionEntity entity;

    {
        textViewNickname = (TextView) itemView.findViewById(R.id.ialv_tv_nickname);
        textViewAccount = (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewGuGou = (TextView) itemView.findViewById(R.id.ialv_tv_gu_gou_amount);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewCommissionAmount = (TextView) itemView.findViewById(R.id.ialv_tv_commission_amount);
        textViewState = (TextView) itemView.findViewById(R.id.ialv_tv_state);
    }

    public FirstCommissionHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_asgg_list_view, adapter);
    }


    @Override
    public void onBindViewHolder(FirstCommissionEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        // The name view is removed with GONE rather than left empty, so its space collapses. The
        // else branch is needed because a recycled view may still be VISIBLE from a named item.
        if(!TextUtils.isEmpty(itemData.getName())){
            textViewNickname.setVisibility(View.VISIBLE);
            textViewNickname.setText(itemData.getName());
        }else {
            textViewNickname.setVisibility(View.GONE);
        }
        // Shown as delivered, without the hideType call used by the other lists.
        textViewAccount.setText(itemData.getUsername());
        textViewGuGou.setText("￥"+ itemData.getShop_money());
        textViewTime.setText(itemData.getAdd_time_format());
        // The value text is not formatted, e.g. commission "3" shows "￥3".
        textViewCommissionAmount.setText("￥"+ itemData.getCommission());
        textViewState.setText(itemData.getStatus_msg());
        // A switch on a String throws NullPointerException for a null value, so getStatus must
        // never return null here.
        switch (itemData.getStatus()) {
            case "1":
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
                break;
            case "2":
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                break;
            // Any status other than "1" or "2", empty included, falls here.
            default:
                textViewState.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
                textViewCommissionAmount.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));
        }
    }
}
