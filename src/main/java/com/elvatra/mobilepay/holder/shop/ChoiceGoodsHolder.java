/*
 * Row for picking a goods item with a checkbox, where the selection flag is stored on the
 * GoodsListEntity itself so it survives view recycling. Binding restores the checkbox from that
 * flag, shows or hides the overlay to match, and loads the logo, title and a yuan-prefixed price.
 * Tapping either the row or the checkbox toggles the flag. It then sets or clears the single
 * goodId field on a ChoiceGoodsActivity host and asks the host to refresh.
 */
package com.elvatra.mobilepay.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.ChoiceGoodsActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChoiceGoodsHolder extends XViewHolder<GoodsListEntity> {

    private RelativeLayout hide;
    private CheckBox checkBox;
    private SimpleDraweeView icon;
    private TextView name;
    private TextView price;
    private GoodsListEntity entity;

    public ChoiceGoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_choice_shop, adapter);
        hide = (RelativeLayout) itemView.findViewById(R.id.hide);
        checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        icon = (SimpleDraweeView) itemView.findViewById(R.id.ifgv_iv_icon);
        name = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_name);
        price = (TextView) itemView.findViewById(R.id.ifgv_tv_shop_price);

        // The overlay stays hidden until a bind finds the checkbox checked.
        hide.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // This must run before parseRelativeLayout, which reads the checkbox state rather than the
        // entity.
        checkBox.setChecked(entity.getFlag());
        parseRelativeLayout();
        setCheckBox();

        icon.setImageURI("http://app.shop.example/" + entity.getLogo());
        name.setText(entity.getTitle());
        price.setText("￥" + entity.getPrice());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        parseCheckBox();
    }

    private void setCheckBox(){
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseCheckBox();
            }
        });
    }

    /**
     * Example: if the flag is true, it becomes false and the host's goodId becomes ""; if it is
     * false, it becomes true and goodId becomes this key id. The checkbox is then synced from the
     * flag, which overrides any toggle the checkbox applied to itself on click.
     */
    private void parseCheckBox(){
        if (entity.getFlag()){
            entity.setFlag(false);

            removeGoodId();
        }else {
            entity.setFlag(true);

            setGoodId();
        }

        checkBox.setChecked(entity.getFlag());
    }

    private void parseRelativeLayout() {
        if (checkBox.isChecked()) {
            hide.setVisibility(View.VISIBLE);
        } else {
            hide.setVisibility(View.GONE);
        }
    }

    /**
     * Assigning one field means choosing a new item replaces any previously chosen id on the host.
     */
    private void setGoodId(){
        if (mContext instanceof ChoiceGoodsActivity){
            ChoiceGoodsActivity activity = (ChoiceGoodsActivity) mContext;
            activity.goodId = entity.getKey_id();
            activity.updateChickData();
        }
    }

    private void removeGoodId(){
        if (mContext instanceof ChoiceGoodsActivity){
            ChoiceGoodsActivity activity = (ChoiceGoodsActivity) mContext;
            activity.goodId = "";
            activity.updateChickData();
        }
    }
}
