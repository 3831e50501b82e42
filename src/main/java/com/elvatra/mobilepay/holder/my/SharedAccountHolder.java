/*
 * Binds one row of a ranked list of shared accounts. It shows an optional name, the masked
 * account, time, purchase total and share count. It adds a rank taken from the row's position and
 * an authentication label colored by the verified flag. Views are found once in the constructor,
 * and empty text fields fall back to fixed zero values.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.share.SharedAccountEntity;

public class SharedAccountHolder extends XViewHolder<SharedAccountEntity> {

    TextView textViewNickname;
    TextView textViewAccount;
    TextView textViewTime;
    TextView textViewPurchaseAmount;
    TextView textViewShareAmount;
    TextView textViewAuthentication;
    TextView textViewGrade;

    /**
     * Looks up the seven views once per holder so binds only update them.
     */
    public SharedAccountHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_asa_list_view, adapter);
        textViewNickname = (TextView) itemView.findViewById(R.id.ialv_tv_nickname);
        textViewAccount = (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewPurchaseAmount = (TextView) itemView.findViewById(R.id.ialv_tv_input_total_purchase_amount);
        textViewShareAmount = (TextView) itemView.findViewById(R.id.ialv_tv_input_shared_amount);
        textViewAuthentication = (TextView) itemView.findViewById(R.id.ialv_tv_is_authentication);
        textViewGrade = (TextView) itemView.findViewById(R.id.ialv_tv_grade);
    }

    @Override
    public void onBindViewHolder(SharedAccountEntity itemData) {
        super.onBindViewHolder(itemData);
        // A missing name hides the nickname with GONE. Both branches set visibility so recycled
        // rows are reset.
        if (!TextUtils.isEmpty(itemData.getTrue_name())){
            textViewNickname.setVisibility(View.VISIBLE);
            textViewNickname.setText(itemData.getTrue_name());
        }else {
            textViewNickname.setVisibility(View.GONE);
        }

        textViewAccount.setText(NumberUtils.hideType(itemData.getUsername()));
        textViewTime.setText(itemData.getAdd_time_format());
        // A null or empty total shows ￥0.00. Otherwise the total passes through
        // NumberUtils.addStringNumber with a null second argument.
        if (!TextUtils.isEmpty(itemData.getTotal_money())) {
            textViewPurchaseAmount.setText("￥" + NumberUtils.addStringNumber(itemData.getTotal_money(),null));
        } else {
            textViewPurchaseAmount.setText("￥0.00");
        }
        // The share count gets a people suffix, and a null or empty count shows 0 with that
        // suffix.
        if (!TextUtils.isEmpty(itemData.getShare_number())) {
            textViewShareAmount.setText(itemData.getShare_number() + "人");
        } else {
            textViewShareAmount.setText("0人");
        }
        // The rank is the position plus one, so position 0 gives 1. That number is converted by
        // NumberUtils.translate and wrapped in fixed ordinal prefix and suffix characters.
        textViewGrade.setText("第" + NumberUtils.translate((position + 1)) + "名");

        // When is_true_msg is present it is shown, and is_true of "2" greys it while any other
        // value uses the main color. With no message, a fixed unverified label is shown in the
        // main color. TextUtils.equals accepts a null is_true.
        if (!TextUtils.isEmpty(itemData.getIs_true_msg())) {
            textViewAuthentication.setText(itemData.getIs_true_msg());
            if (TextUtils.equals(itemData.getIs_true(), "2")) {
                textViewAuthentication.setTextColor(mContext.getResources().getColor(R.color.colorTextSecondary));
            } else {
                textViewAuthentication.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            }
        } else {
            textViewAuthentication.setText("未认证");
            textViewAuthentication.setTextColor(mContext.getResources().getColor(R.color.colorMain));
        }
    }
}
