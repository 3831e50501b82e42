/*
 * Footer row of the account book list that opens AddBookItemActivity for a new item. Binding casts
 * the context to BookActivity, and onClick reads that activity's goods id and account number to
 * fill the intent extras.
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.key.AddBookItemActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.BookActivity;

public class BookFoodHolder extends XViewHolder<String> {

    protected TextView asdTvAddItem;
    protected BookActivity activity;
    protected RelativeLayout abRlAdd;
    public BookFoodHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.food_edit_account, adapter);
        asdTvAddItem = (TextView) itemView.findViewById(R.id.asd_tv_add_item);
        abRlAdd = (RelativeLayout) itemView.findViewById(R.id.ab_rl_add);
    }

    @Override
    public void onBindViewHolder(String itemData) {
        super.onBindViewHolder(itemData);
        // The cast throws ClassCastException outside BookActivity; onClick needs this to have run
        // so that activity is set.
        activity= (BookActivity) mContext;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No existing entry is passed, unlike BookHolder's row tap.
        Intent intent = new Intent(mContext, AddBookItemActivity.class);
        intent.putExtra("goods_id",activity.getGoodsId());
        intent.putExtra("account_num",activity.getAccountNum());
        mContext.startActivity(intent);
    }
}
