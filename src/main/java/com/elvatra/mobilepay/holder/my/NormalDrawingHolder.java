/*
 * Shows one drawing record's formatted time and total money, and opens its detail screen on a tap.
 * The tap hands the bound entity to the detail activity as the "information" extra.
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingDetailsDetailsActivity;
import com.elvatra.mobilepay.entity.my.guku.NormalDrawingEntity;

public class NormalDrawingHolder extends XViewHolder<NormalDrawingEntity> {

    TextView textViewTime;
    TextView textViewMoney;

    NormalDrawingEntity entity;
    DrawingDetailsActivity activity;

    public NormalDrawingHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_add_list_view, adapter);

        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewMoney = (TextView) itemView.findViewById(R.id.ialv_tv_money);
    }

    @Override
    public void onBindViewHolder(NormalDrawingEntity itemData) {
        super.onBindViewHolder(itemData);
        // Kept so onClick can pass the record; a tap before any bind would have no entity to send.
        entity = itemData;
        textViewTime.setText(itemData.getAdd_time_format());
        textViewMoney.setText(itemData.getTotal_money());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(mContext, DrawingDetailsDetailsActivity.class);
        // Intent.putExtra only accepts Serializable or Parcelable objects for this, so
        // NormalDrawingEntity has to be one of them.
        intent.putExtra("information", entity);
        mContext.startActivity(intent);
    }
}
