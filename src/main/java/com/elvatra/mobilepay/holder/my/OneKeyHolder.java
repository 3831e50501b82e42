/*
 * Binds one goods entry as a row with a logo, a title, a checkbox and edit and copy actions for
 * OneKeyActivity. Each bind stores the entry, shows its flag, and then reattaches the listeners,
 * which read the stored entry field. A checkbox change writes the flag to the entry and passes it
 * to the activity's setAllChoiceFlag; edit opens the account-goods editor and copy hands the key
 * id to the activity.
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.key.OneKeyActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.EditAccountGoodsActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class OneKeyHolder extends XViewHolder<GoodsListEntity> {

    SimpleDraweeView imageViewIcon;
    TextView textViewTime;
    TextView textViewEdit;
    CheckBox checkBox;
    protected TextView tvCopy;

    GoodsListEntity entity;
    OneKeyActivity activity;

    public OneKeyHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_one_key_list_view, adapter);

        imageViewIcon = (SimpleDraweeView) itemView.findViewById(R.id.iok_iv);
        textViewTime = (TextView) itemView.findViewById(R.id.iok_tv_time);
        textViewEdit = (TextView) itemView.findViewById(R.id.aok_tv_edit);
        checkBox = (CheckBox) itemView.findViewById(R.id.iok_cb_choice);
        tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // Runs before bindingListener, but on a reused holder the listener from the earlier bind
        // is still attached; if the state changes, it fires for the entry just stored, writing the
        // same value back and calling setAllChoiceFlag.
        checkBox.setChecked(entity.getFlag());
        imageViewIcon.setImageURI("http://images.example/" + entity.getLogo());
        textViewTime.setText(entity.getTitle());

        if (mContext instanceof OneKeyActivity) {
            activity = (OneKeyActivity) mContext;
        }

        bindingListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void bindingListener() {
        // With a context that is not a OneKeyActivity, no listeners are attached at all.
        if (activity != null) {

            textViewEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditAccountGoodsActivity.class);
                    // The key id is passed as is, so the extra's type is whatever getKey_id
                    // returns.
                    intent.putExtra("goods_id", entity.getKey_id());
                    intent.putExtra("goods_name", entity.getTitle());
                    intent.putExtra("icon", entity.getLogo());
                    mContext.startActivity(intent);
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entity.setFlag(isChecked);
                    if (activity != null) {
                        activity.setAllChoiceFlag(isChecked);
                    }
                }
            });

            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.copyAccount(entity.getKey_id());
                }
            });
        }
    }
}
