/*
 * Renders one entry of an application history list, copying the update time, goods title, status
 * message and refusal reason straight from the entity. When the host is ApplyAddGCDetailActivity,
 * the row's delete button calls back into that activity with the entry's key id. The actual
 * removal and list refresh are left to the activity. Binding reassigns the listener each time, so
 * a recycled row deletes the item it currently shows.
 */
package com.elvatra.mobilepay.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.ApplyAddGCDetailActivity;
import com.elvatra.mobilepay.entity.shop.ApplyAddGCDetailEntity;

public class ApplyAddGCDetailHolder extends XViewHolder<ApplyAddGCDetailEntity> {

    private TextView textViewTime;
    private TextView textViewGoods;
    private TextView textViewState;
    private TextView textViewReason;
    private ApplyAddGCDetailEntity entity;
    private String[] status = {"error", "待申请审核", "已申请待审核", "同意上线", "驳回", "下线"};
    protected Button delete;
    /**
     * Set during binding from mContext; it stays null under any other host type, and then the
     * delete button gets no listener.
     */
    private ApplyAddGCDetailActivity activity;

    public ApplyAddGCDetailHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_apply_add_gc_detail, adapter);
        textViewTime = (TextView) itemView.findViewById(R.id.details_times);
        textViewGoods = (TextView) itemView.findViewById(R.id.asd_tv_input_commodities);
        textViewState = (TextView) itemView.findViewById(R.id.asd_tv_input_stytle);
        textViewReason = (TextView) itemView.findViewById(R.id.asd_tv_input_cause);
        delete = (Button) itemView.findViewById(R.id.delete);
    }

    @Override
    public void onBindViewHolder(ApplyAddGCDetailEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        if (mContext instanceof ApplyAddGCDetailActivity) {
            activity = (ApplyAddGCDetailActivity) mContext;
        }

        textViewTime.setText(entity.getUpdate_time_format());
        textViewGoods.setText(entity.getTitle());
        textViewState.setText(entity.getStatus_msg());
        textViewReason.setText(entity.getRefusal_msg());
        if (activity != null) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity field is read when the button is clicked, so the call uses
                    // whichever item was bound last.
                    activity.deleteEnter(entity.getKey_id());
                }
            });
        }
    }
}
