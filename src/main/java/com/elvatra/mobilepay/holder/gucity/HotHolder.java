/*
 * Binds a goods entry into the shared shop-choice row layout, showing logo, title and price with
 * the selection overlay and checkbox hidden. Taps only reach the base class handler, so unlike the
 * city goods rows, this holder posts no event and opens no screen of its own.
 */
package com.elvatra.mobilepay.holder.gucity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotHolder extends XViewHolder<GoodsListEntity> {

    private GoodsListEntity entity;

    private RelativeLayout hide;
    private CheckBox checkBox;
    private SimpleDraweeView icon;
    private TextView name;
    private TextView price;

    public HotHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_choice_shop, adapter);
        hide = (RelativeLayout) itemView.findViewById(R.id.hide);
        checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        icon = (SimpleDraweeView) itemView.findViewById(R.id.ifgv_iv_icon);
        name = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_name);
        price = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_price);

        hide.setVisibility(View.GONE);
        // Hidden once at construction; because the holder is recycled with the same views, they
        // stay hidden for every row.
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        // The image URL is the fixed server root plus the entity's logo path, so the logo field
        // must hold a relative path.
        icon.setImageURI("http://app.shop.example/" + entity.getLogo());
        name.setText(entity.getTitle());
        // The price is shown as given after the yuan sign, without rounding or formatting.
        price.setText("￥" + entity.getPrice());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
