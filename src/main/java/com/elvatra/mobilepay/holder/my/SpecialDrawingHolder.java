/*
 * Shows a simple time and money row and opens DrawingDetailsDetailsActivity when the row is
 * clicked.
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingDetailsDetailsActivity;
import com.elvatra.mobilepay.entity.my.guku.SpecialDrawingEntity;

public class SpecialDrawingHolder extends XViewHolder<SpecialDrawingEntity> {

    TextView textViewTime;
    TextView textViewMoney;

    /**
     * Finds the two text views once per holder from item_add_list_view.
     */
    public SpecialDrawingHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_add_list_view, adapter);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewMoney = (TextView) itemView.findViewById(R.id.ialv_tv_money);
    }

    @Override
    public void onBindViewHolder(SpecialDrawingEntity itemData) {
        super.onBindViewHolder(itemData);
        textViewTime.setText("2016.06.14");
        textViewMoney.setText("1000");
    }

    /**
     * Runs the base click handling first, then starts the details screen. The Intent carries no
     * extras, so the tapped row's data is not passed along.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(mContext,DrawingDetailsDetailsActivity.class);
        mContext.startActivity(intent);
    }
}
