/*
 * Shows one royalty record: the username passed through NumberUtils.hideType, the formatted time,
 * and money and commission prefixed with a yuan sign. The commission color follows the status: "1"
 * uses the main color and "2" the secondary text color.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.RoyaltyDetailsEntity;

public class RoyaltyDetailsHolder extends XViewHolder<RoyaltyDetailsEntity> {

    TextView textViewAccount;
    TextView textViewTime;
    TextView textViewAmount;
    TextView textViewFee;

    public RoyaltyDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_royalty_details_list_view, adapter);
        textViewAccount = (TextView) itemView.findViewById(R.id.irdlv_et_account);
        textViewTime = (TextView) itemView.findViewById(R.id.irdlv_tv_input_time);
        textViewAmount = (TextView) itemView.findViewById(R.id.irdlv_tv_input_drawing_amounts);
        textViewFee = (TextView) itemView.findViewById(R.id.irdlv_tv_input_royalty_amount);
    }

    @Override
    public void onBindViewHolder(RoyaltyDetailsEntity itemData) {
        super.onBindViewHolder(itemData);
        textViewAccount.setText(NumberUtils.hideType(itemData.getUsername()));
        textViewTime.setText(itemData.getAdd_time_format());
        // Both amounts go through NumberUtils.addStringNumber with null as its second argument
        // before the sign is added.
        textViewAmount.setText("￥" + NumberUtils.addStringNumber(itemData.getMoney(), null));
        textViewFee.setText("￥" + NumberUtils.addStringNumber(itemData.getCommission(), null));

        // Switching on a String throws NullPointerException when getStatus returns null. Any
        // status other than "1" or "2" leaves the color unchanged, so a reused holder keeps the
        // color set by its last bind.
        switch (itemData.getStatus()) {
            case "1":
                textViewFee.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                break;
            case "2":
                textViewFee.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
                break;
        }
    }
}
