/*
 * Turns each row into one of two upgrade options, chosen only by the parity of the row's position
 * and not by the bound data. Even positions are titled as a merchant application and open
 * TrueName2Activity; odd positions are titled as an enterprise merchant application and open
 * UpdateShopsActivity.
 */
package com.elvatra.mobilepay.holder.home.upgrade;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.UpdateShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;

/**
 * 升级类型
 */
public class UserUpgradeHolder extends XViewHolder {

    private ItemOptionView itemOptionView;

    public UserUpgradeHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_upgrade_user, adapter);

        itemOptionView = (ItemOptionView) itemView.findViewById(R.id.option_view);
    }

    @Override
    public void onBindViewHolder(Object itemData) {
        super.onBindViewHolder(itemData);

        // Positions 0 and 2 get the merchant title and position 1 the enterprise title; onClick
        // repeats the same test so each title stays paired with its screen.
        if (position % 2 == 0) {
            itemOptionView.setTitle("申请为商户");
        } else {
            itemOptionView.setTitle("申请为企业商户");
        }
        itemOptionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored, because there is no default branch calling super.
        switch (v.getId()) {
            case R.id.option_view:
                if (position % 2 == 0) {
                    mContext.startActivity(new Intent(mContext, TrueName2Activity.class));
                } else {
                     mContext.startActivity(new Intent(mContext, UpdateShopsActivity.class));
                }
                break;
        }
    }
}
