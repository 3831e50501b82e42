/*
 * Read-only goods tile that reports a tap over EventBus instead of handling it. Construction hides
 * both the selection overlay and the checkbox, so the shared goods layout shows only the logo,
 * title and yuan-prefixed price. On click, the bound GoodsListEntity goes under "data" in a Bundle
 * inside an EventItem carrying activity, action and type codes. The event is posted non-sticky, so
 * only a subscriber active at that moment and matching those codes can respond.
 */
package com.elvatra.mobilepay.holder.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class GoodsHolder extends XViewHolder<GoodsListEntity> {

    private RelativeLayout hide;
    private CheckBox checkBox;
    private SimpleDraweeView icon;
    private TextView name;
    private TextView price;
    private GoodsListEntity entity;
    public GoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.new_item_choice_shop, adapter);
        hide = (RelativeLayout) itemView.findViewById(R.id.hide);
        checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        icon = (SimpleDraweeView) itemView.findViewById(R.id.ifgv_iv_icon);
        name = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_name);
        price = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_price);

        hide.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        // The logo value is a relative path, appended to a fixed base address before being handed
        // to the drawee view.
        icon.setImageURI("http://app.shop.example/" + entity.getLogo());
        name.setText(entity.getTitle());
        price.setText("￥" + entity.getPrice());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        EventItem eventItem = new EventItem();
        eventItem.setActivity(12);
        eventItem.setAction(1);
        eventItem.setType(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        eventItem.setBundle(bundle);
        // The entity sent is the one from the latest bind; receivers must read the "data" key and
        // cast the value back to GoodsListEntity.
        EventBus.getDefault().post(eventItem);
    }
}
