/*
 * Renders one verification-payment record (account, registration time, paid amount, status
 * message) and lets pending records be opened for confirmation. Binding stores the entity so
 * onClick can branch on its status: only status "1" launches ValidateMoneySureActivity, passing
 * the record's key_id as mid.
 */
package com.elvatra.mobilepay.holder.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.login.ValidateMoneySureActivity;
import com.elvatra.mobilepay.entity.login.ValidateMoneyDetailsEntity;

public class ValidateMoneyDetailsHolder extends XViewHolder<ValidateMoneyDetailsEntity> {

    private TextView textViewAccount;
    private TextView textViewPhone;
    private TextView textViewTime;
    private TextView textViewPay;
    private TextView textViewState;
    private ValidateMoneyDetailsEntity entity;

    public ValidateMoneyDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_avmd_list_view, adapter);

        textViewAccount = (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewPhone = (TextView) itemView.findViewById(R.id.ialv_tv_phone_number);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_register_time);
        textViewPay = (TextView) itemView.findViewById(R.id.ialv_tv_validate_pay_money);
        textViewState = (TextView) itemView.findViewById(R.id.ialv_tv_state);
    }

    @Override
    public void onBindViewHolder(ValidateMoneyDetailsEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        // TextUtils.equals tolerates a null status; only status "3" shows the username through
        // NumberUtils.hideType, and every other status, null included, shows it as is.
        if (TextUtils.equals(entity.getStatus(), "3")) {
            textViewAccount.setText(NumberUtils.hideType(entity.getUsername()));
        } else {
            textViewAccount.setText(entity.getUsername());
        }
        textViewTime.setText(entity.getAdd_time_format());
        textViewPay.setText(entity.getP_pay_money());
        textViewState.setText(entity.getStatus_msg());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Switching on a String throws NullPointerException when getStatus() returns null, so a
        // tap needs a non-null status even though binding does not.
        switch (entity.getStatus()) {
            // Status "1" is the only actionable case; "2" and any other value leave the tap with
            // only the base-class handling done before the switch.
            case "1":
                Intent intent = new Intent(mContext, ValidateMoneySureActivity.class);
                intent.putExtra("mid", entity.getKey_id());
                mContext.startActivity(intent);
                break;
            case "2":
                break;
            default:
                break;
        }
    }
}
