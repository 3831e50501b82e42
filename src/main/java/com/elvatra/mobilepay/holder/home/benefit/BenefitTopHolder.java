/*
 * Header row for the benefit list: it inflates a fixed layout and binds no data beyond what the
 * base holder does.
 */
package com.elvatra.mobilepay.holder.home.benefit;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;

public class BenefitTopHolder extends XViewHolder{

    public BenefitTopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_benefit_top, adapter);
    }

    @Override
    public void onBindViewHolder(Object itemData) {
        super.onBindViewHolder(itemData);
    }
}
