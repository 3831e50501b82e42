/*
 * Fills one royalty row from the same layout and entity type as InvestmentRoyaltyDetailHolder, but
 * also shows the area block with the entity's area names. The applicant name, when present, comes
 * before the username passed through NumberUtils.hideType. The time, the merchant type message and
 * the "￥"-prefixed money follow.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.InvestmentRoyaltyDetailEntity;

/**
 * 投资分利(新): 列表详情 holder
 */
public class InvestmentRoyaltyDetailsHolder extends XViewHolder<InvestmentRoyaltyDetailEntity> {
    TextView textViewAccount;
    TextView textViewTime;
    TextView textViewAmount;
    TextView textViewFee;
    TextView textViewArea;
    RelativeLayout relativeLayoutHide;
    InvestmentRoyaltyDetailEntity entity;

    {
        textViewAccount = (TextView) itemView.findViewById(R.id.irdlv_et_account);
        textViewTime = (TextView) itemView.findViewById(R.id.irdlv_tv_input_time);
        textViewAmount = (TextView) itemView.findViewById(R.id.irdlv_tv_input_drawing_amounts);
        textViewFee = (TextView) itemView.findViewById(R.id.irdlv_tv_input_royalty_amount);
        textViewArea = (TextView) itemView.findViewById(R.id.iird_tv_area);
        relativeLayoutHide = (RelativeLayout) itemView.findViewById(R.id.iird_rl_area);
    }


    public InvestmentRoyaltyDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_investment_royalty_details_list_view, adapter);
    }


    @Override
    public void onBindViewHolder(InvestmentRoyaltyDetailEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        // A null or empty name leaves only the username text, with no leading tab.
        if (!TextUtils.isEmpty(itemData.getApplicant_name())){
            textViewAccount.setText(itemData.getApplicant_name() + "\t" + NumberUtils.hideType(itemData.getApplicant_username()));
        }else {
            textViewAccount.setText(NumberUtils.hideType(itemData.getApplicant_username()));
        }
        textViewTime.setText(itemData.getAdd_time_format());
        textViewAmount.setText(itemData.getMerchants_type_msg());
        // The money is joined as delivered, e.g. "8.8" shows "￥8.8".
        textViewFee.setText("￥" + itemData.getMoney());
        // With an empty area the text is cleared, so a recycled row does not keep the area of an
        // earlier item. Commas become spaces, e.g. "A,B,C" shows "A B C".
        if (!TextUtils.isEmpty(itemData.getArea_name())) {
            textViewArea.setText(itemData.getArea_name().replace(",", " "));
        } else {
            textViewArea.setText("");
        }
        // Made visible explicitly on every bind rather than relying on the layout's default state,
        // because the sibling holder hides this same block.
        relativeLayoutHide.setVisibility(View.VISIBLE);
    }

    /**
     * Only delegates to the superclass; no tap behaviour of its own.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
