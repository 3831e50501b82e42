/*
 * Shows a goods record as a tile with image, title and price, and on tap opens
 * AlreadyAccountActivity for that single record. Binding stores the record so the click handler
 * can serialize it.
 */
package com.elvatra.mobilepay.holder.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.AlreadyAccountActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsTwoHolder extends XViewHolder<GoodsListEntity> {
    private GoodsListEntity entity;

    private RelativeLayout hide;
    private CheckBox checkBox;
    private SimpleDraweeView icon;
    private TextView name;
    private TextView price;

    public GoodsTwoHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.new_item_choice_shop, adapter);

        hide = (RelativeLayout) itemView.findViewById(R.id.hide);
        checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        // Both views are hidden once at construction and nothing here shows them again, so every
        // row appears without a check box.
        hide.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);

        icon = (SimpleDraweeView) itemView.findViewById(R.id.ifgv_iv_icon);
        name = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_name);
        price = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_price);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        // Image address is a fixed host prefix plus the logo path; price gets a yuan sign in
        // front.
        icon.setImageURI("http://images.example/" + entity.getLogo());
        name.setText(entity.getTitle());
        price.setText("￥" + entity.getPrice());
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Calls the base handler first, then starts the new screen; a tap before any bind would
        // send a null record.
        super.onClick(v);
        Intent intent = new Intent(mContext, AlreadyAccountActivity.class);
        // The record is wrapped in a one-element list and sent as a JSON string under "data",
        // together with the holder's position.
        List<GoodsListEntity> list = new ArrayList<>();
        list.add(entity);
        intent.putExtra("data", JSONUtils.getInstance().getString(list));
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }
}
