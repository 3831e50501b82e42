/*
 * Fills one commission row from a SecondCommissionEntity. It shows an optional name, the raw
 * account, shop money, time, commission and the status message. Views are found once in the
 * constructor, and each bind rewrites text, the name's visibility and the status colors.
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
import com.elvatra.mobilepay.entity.my.share.SecondCommissionEntity;

public class SecondCommissionHolder extends XViewHolder<SecondCommissionEntity> {

    SharedGuGouDetailsActivity activity;

    SecondCommissionEntity entity;

    TextView textViewNickname;
    TextView textViewAccount;
    TextView textViewGuGou;
    TextView textViewTime;
    TextView textViewCommissionAmount;
    TextView textViewState;

    /**
     * Looks up the views once per holder from item_asgg_list_view, which uses the same ids as the
     * other commission rows.
     */
    public SecondCommissionHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_asgg_list_view, adapter);
        textViewNickname = (TextView) itemView.findViewById(R.id.ialv_tv_nickname);
        textViewAccount = (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewGuGou = (TextView) itemView.findViewById(R.id.ialv_tv_gu_gou_amount);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewCommissionAmount = (TextView) itemView.findViewById(R.id.ialv_tv_commission_amount);
        textViewState = (TextView) itemView.findViewById(R.id.ialv_tv_state);
    }

    @Override
    public void onBindViewHolder(SecondCommissionEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // A null or empty name collapses the nickname view with GONE so it takes no space. Both
        // branches set visibility because a recycled row may have been hidden by an earlier item.
        if (!TextUtils.isEmpty(itemData.getName())){
            textViewNickname.setVisibility(View.VISIBLE);
            textViewNickname.setText(itemData.getName());
        }else {
            textViewNickname.setVisibility(View.GONE);
        }
        // The account is shown unmasked here, unlike rows that pass it through
        // NumberUtils.hideType.
        textViewAccount.setText(itemData.getUsername());
        textViewGuGou.setText("￥" + itemData.getShop_money());
        textViewTime.setText(itemData.getAdd_time_format());
        // Commission and shop money are prefixed with ￥ without formatting; a commission of 3
        // shows as ￥3.
        textViewCommissionAmount.setText("￥" + itemData.getCommission());
        textViewState.setText(itemData.getStatus_msg());

        // The status string must be non-null for the switch. "1" greys the status text, "2" puts
        // status and commission in the main color, and anything else uses title color. Each branch
        // sets both colors, so recycled rows are fully repainted.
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
