/*
 * Management row for one goods item under GoodsInformationActivity, offering edit, set-to-top and
 * delete actions. Listeners are wired once in the constructor and read the entity field when
 * clicked, so each action targets the item most recently bound into this recycled row. Binding
 * fills the logo, title, price and class name, then derives an ownership label and a type code
 * from the numeric status. It also keeps both shelf buttons invisible. Edit opens
 * EditGoodsActivity with the key id and class name, while the other two actions call request
 * methods on the activity.
 */
package com.elvatra.mobilepay.holder.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.EditGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.GoodsInformationActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsInfoHolder extends XViewHolder<GoodsListEntity> {

    private SimpleDraweeView imageViewIcon;
    private TextView textViewName;
    private TextView textViewPrice;
    private TextView textViewType;
    private TextView textViewBelong;
    private Button buttonShelves;
    private Button buttonShelf;
    private Button buttonEdits;
    private Button buttonDelete;
    private Button btnSetTop;
    private GoodsListEntity entity;
    private GoodsInformationActivity activity;
    /**
     * Ownership code sent with deleteRequest: 2 for status 1, 2 or 4, and 1 for every other
     * status; it is 0 only before the first bind.
     */
    private int type = 0;

    public GoodsInfoHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_goods_information, adapter);
        imageViewIcon = (SimpleDraweeView) itemView.findViewById(R.id.igi_iv_icon);
        textViewName = (TextView) itemView.findViewById(R.id.igi_tv_introduction);
        textViewPrice = (TextView) itemView.findViewById(R.id.igi_tv_price);
        textViewType = (TextView) itemView.findViewById(R.id.igi_tv_type);
        textViewBelong = (TextView) itemView.findViewById(R.id.igi_tv_belong);
        buttonShelves = (Button) itemView.findViewById(R.id.igi_btn_shelves);
        buttonShelf = (Button) itemView.findViewById(R.id.igi_btn_shelf);
        buttonEdits = (Button) itemView.findViewById(R.id.igi_btn_edits);
        buttonDelete = (Button) itemView.findViewById(R.id.igi_btn_delete);
        btnSetTop = (Button) itemView.findViewById(R.id.btn_set_to_top);

        setWidgetListener();
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        imageViewIcon.setImageURI("http://app.shop.example/" + entity.getLogo());
        textViewName.setText(entity.getTitle());
        textViewPrice.setText("￥" + entity.getPrice());
        textViewType.setText(entity.getClass_name());
        // Example: status 4 gives type 2 and the first label, while status 3, 0 or 5 gives type 1
        // and the second label.
        if (entity.getStatus() == 1
                || entity.getStatus() == 2
                || entity.getStatus() == 4) {
            type = 2;
            textViewBelong.setText("俺店");
        } else {
            type = 1;
            textViewBelong.setText("谷城");
        }

        // INVISIBLE rather than GONE keeps the buttons' space reserved, so the visible buttons
        // keep their positions.
        buttonShelves.setVisibility(View.INVISIBLE);
        buttonShelf.setVisibility(View.INVISIBLE);
    }

    private void setWidgetListener(){
        // This is resolved during construction; under another host, activity stays null and none
        // of the three buttons gets a listener.
        if (mContext instanceof GoodsInformationActivity) {
            activity = (GoodsInformationActivity) mContext;
        }

        if (activity != null) {
            buttonEdits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditGoodsActivity.class);
                    intent.putExtra("goods_id", entity.getKey_id());
                    intent.putExtra("class_name", entity.getClass_name());
                    mContext.startActivity(intent);
                }
            });

            btnSetTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.setTopRequest(1, entity.getKey_id());
                    }
                }
            });

            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // The delete request carries the type computed at the last bind, so it
                        // matches the status of the item being shown.
                        activity.deleteRequest(1, entity.getKey_id(), type);
                    }
                }
            });
        }
    }
}
