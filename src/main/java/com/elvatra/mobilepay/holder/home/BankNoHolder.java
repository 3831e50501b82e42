/*
 * Shows the same bank row as the event-posting bank holder, with the same layout and bindings, but
 * a tap opens CanonActivity directly with the bound bank as an Intent extra instead of going
 * through the event bus.
 */
package com.elvatra.mobilepay.holder.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.more.CanonActivity;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.utils.ImageUtil;

public class BankNoHolder extends XViewHolder<BankEntity> {

    private TextView mTextName;
    private ImageView mImageIcon;

    /**
     * Set on each bind and read by onClick, so a tap sends the bank currently shown in the row.
     */
    private BankEntity entity;

    public BankNoHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_home_bank, adapter);
        mTextName = (TextView) itemView.findViewById(R.id.text_name);
        mImageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
    }

    @Override
    public void onBindViewHolder(BankEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        mTextName.setText(itemData.getName());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getIcon());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The bank is stored under the key "data", which CanonActivity has to read back under that
        // same key.
        mContext.startActivity(new Intent(mContext, CanonActivity.class).putExtra("data", entity));
    }


}
