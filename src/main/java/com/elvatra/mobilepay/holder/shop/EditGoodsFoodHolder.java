/*
 * Footer row of the account list whose tap opens AddAccountItemActivity to add a new entry. It
 * ignores its String item; binding only captures the EditAccountGoodsActivity host. The click
 * reads the goods id and account number from that host and passes them as extras.
 */
package com.elvatra.mobilepay.holder.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAccountItemActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.EditAccountGoodsActivity;

public class EditGoodsFoodHolder extends XViewHolder<String> {
    protected EditAccountGoodsActivity activity;
    protected TextView asdTvAddItem;
    protected RelativeLayout abRlAdd;

    public EditGoodsFoodHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.food_edit_account, adapter);
        asdTvAddItem = (TextView) itemView.findViewById(R.id.asd_tv_add_item);
        abRlAdd = (RelativeLayout) itemView.findViewById(R.id.ab_rl_add);
    }

    @Override
    public void onBindViewHolder(String itemData) {
        super.onBindViewHolder(itemData);
        // The host must be EditAccountGoodsActivity for this cast to succeed, and onClick needs a
        // bind to have set activity first.
        activity = (EditAccountGoodsActivity) mContext;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(mContext, AddAccountItemActivity.class);
        intent.putExtra("goods_id", activity.getGoodsId());
        intent.putExtra("account_num", activity.getAccountNum());
        mContext.startActivity(intent);
    }
}
