/*
 * Fills a cooperation-share row with the masked username, the formatted time and two amounts
 * prefixed with the yuan sign. Each amount passes through NumberUtils.addStringNumber with a null
 * second argument before display, and the share amount is painted in the main colour on every
 * bind.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.AcceptRoyaltyEntity;

/**
 * 收取合作分成
 */

public class AcceptRoyaltyHolder extends XViewHolder<AcceptRoyaltyEntity> {
    TextView textViewAccount;
    TextView textViewTime;
    TextView textViewAmount;
    TextView textViewFee;
    public AcceptRoyaltyHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_accept_royalty_details_list_view, adapter);
        textViewAccount = (TextView) itemView.findViewById(R.id.irdlv_et_account);
        textViewTime = (TextView) itemView.findViewById(R.id.irdlv_tv_input_time);
        textViewAmount = (TextView) itemView.findViewById(R.id.irdlv_tv_input_drawing_amounts);
        textViewFee = (TextView) itemView.findViewById(R.id.irdlv_tv_input_royalty_amount);
    }

    @Override
    public void onBindViewHolder(AcceptRoyaltyEntity itemData) {
        super.onBindViewHolder(itemData);

        // The username always goes through NumberUtils.hideType here, with no status check.
        textViewAccount.setText(NumberUtils.hideType(itemData.getUsername()));
        textViewTime.setText(itemData.getAdd_time_format());
        textViewAmount.setText("￥"+NumberUtils.addStringNumber(itemData.getS_money(),null));
        textViewFee.setText("￥"+NumberUtils.addStringNumber(itemData.getT_money(),null));
        // Set on each bind rather than once, so the colour holds for whichever row this recycled
        // holder ends up showing.
        textViewFee.setTextColor(mContext.getResources().getColor(R.color.colorMain));
    }

}
