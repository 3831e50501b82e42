/*
 * Footer row for the bank card list that only inflates item_bank_foot; it adds no fields and no
 * binding of its own.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;

/**
 * 我的银行卡
 */
public class BankCardFootHolder extends XViewHolder<String> {
    public BankCardFootHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_bank_foot, adapter);
    }
}
