/*
 * Binds one goods entry into the shared shop-choice row layout with the selection overlay and
 * checkbox hidden, showing logo, title and price. A tap posts an EventItem with the entity in its
 * bundle, chosen by the goods type string. Type "1" uses activity code 4 with type 2, while type
 * "2" uses activity code 7 with type 25; any other type does nothing. The click handler relies on
 * the entity saved during the most recent bind.
 */
package com.elvatra.mobilepay.holder.gucity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class CityGoodsHolder extends XViewHolder<GoodsListEntity> {

    private GoodsListEntity entity;

    private RelativeLayout hide;
    private CheckBox checkBox;
    private SimpleDraweeView icon;
    private TextView name;
    private TextView price;

    public CityGoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_choice_shop, adapter);
        hide = (RelativeLayout) itemView.findViewById(R.id.hide);
        checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        icon = (SimpleDraweeView) itemView.findViewById(R.id.ifgv_iv_icon);
        name = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_name);
        price = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_price);

        hide.setVisibility(View.GONE);
        // Hidden once here so this list shows plain rows; recycled holders keep these views hidden
        // because nothing re-shows them.
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        // The logo is treated as a path under the fixed server root; the full image URL is built
        // by string concatenation.
        icon.setImageURI("http://app.shop.example/" + entity.getLogo());
        name.setText(entity.getTitle());
        // The price is displayed unformatted after the currency sign, for example 12.5 shows as
        // "￥12.5".
        price.setText("￥" + entity.getPrice());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // For type "1" the event goes to activity code 4, action 1, type 2, with the serialized
        // entity under "data".
        if (TextUtils.equals(entity.getType(), "1")) {
            EventItem eventItem = new EventItem();
            eventItem.setActivity(4);
            eventItem.setAction(1);
            eventItem.setType(2);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", entity);
            eventItem.setBundle(bundle);
            EventBus.getDefault().post(eventItem);
        } else if (TextUtils.equals(entity.getType(), "2")) {
            EventItem eventItem = new EventItem();
            eventItem.setActivity(7);
            eventItem.setAction(1);
            eventItem.setType(25);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", entity);
            eventItem.setBundle(bundle);
            EventBus.getDefault().post(eventItem);
        }

    }
}
