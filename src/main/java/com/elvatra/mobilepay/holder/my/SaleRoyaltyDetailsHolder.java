/*
 * Shows one sale royalty record in the same form as the royalty details row, but the amount column
 * uses the shop money instead of the money field. The commission color is the main color for
 * status "1" and the secondary text color for every other status.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.SaleRoyaltyDetailsEntity;

public class SaleRoyaltyDetailsHolder extends XViewHolder<SaleRoyaltyDetailsEntity> {

    TextView textViewAccount;
    TextView textViewTime;
    TextView textViewAmount;
    TextView textViewFee;

    public SaleRoyaltyDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_sale_royalty_details_list_view, adapter);
        textViewAccount = (TextView) itemView.findViewById(R.id.irdlv_et_account);
        textViewTime = (TextView) itemView.findViewById(R.id.irdlv_tv_input_time);
        textViewAmount = (TextView) itemView.findViewById(R.id.irdlv_tv_input_drawing_amounts);
        textViewFee = (TextView) itemView.findViewById(R.id.irdlv_tv_input_royalty_amount);
    }

    @Override
    public void onBindViewHolder(SaleRoyaltyDetailsEntity itemData) {
        super.onBindViewHolder(itemData);
        textViewAccount.setText(NumberUtils.hideType(itemData.getUsername()));
        textViewTime.setText(itemData.getAdd_time_format());
        textViewAmount.setText("￥" + NumberUtils.addStringNumber(itemData.getShop_money(), null));
        textViewFee.setText("￥" + NumberUtils.addStringNumber(itemData.getCommission(), null));

        // The default branch sets a color for every status other than "1", so a reused holder
        // never keeps the color from its previous bind. A null status throws NullPointerException,
        // as in any switch on a String.
        switch (itemData.getStatus()) {
            case "1":
                textViewFee.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                break;
            default:
                textViewFee.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
                break;
        }
    }
}
