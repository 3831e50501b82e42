/*
 * Binds one benefit record into a list row, showing its period, serial number, amount and status
 * text, and colours the status according to whether the status code is 1.
 */
package com.elvatra.mobilepay.holder.home.benefit;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.BenefitEntity;

public class BenefitHolder extends XViewHolder<BenefitEntity> {

    private BenefitEntity entity;
    private TextView mTextPeriods,mTextMoney,mTextNumber,mTextState;


    public BenefitHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_benefit, adapter);

        mTextPeriods=(TextView) itemView.findViewById(R.id.text_periods);
        mTextNumber=(TextView) itemView.findViewById(R.id.text_number);
        mTextMoney=(TextView) itemView.findViewById(R.id.text_money);
        mTextState=(TextView) itemView.findViewById(R.id.text_state);
    }

    @Override
    public void onBindViewHolder(BenefitEntity itemData) {
        super.onBindViewHolder(itemData);
        entity=itemData;

        mTextPeriods.setText(entity.getPeriods()+"");
        mTextNumber.setText(entity.getSerial_number()+"");
        // The amount is prefixed with a currency sign; the trailing empty string turns the value
        // into text.
        mTextMoney.setText("￥"+entity.getMoney()+"");
        mTextState.setText(entity.getStatus_msg());

        // Both branches set a colour, so a recycled row never keeps the previous record's colour.
        // Status 1 gets the title colour, and every other value gets the secondary colour.
        if(entity.getStatus()==1){

            mTextState.setTextColor(mContext.getResources().getColor(R.color.colorTextTitle));

        }else{

            mTextState.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
        }
    }
}
