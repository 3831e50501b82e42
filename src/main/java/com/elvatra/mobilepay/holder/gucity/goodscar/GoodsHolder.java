/*
 * Draws one goods row inside a shop group of the shopping cart and handles its checkbox and
 * quantity buttons. Binding fills in the title, price, quantity and icon and restores the check
 * state from the entity. It then attaches a listener that writes the user's choice back to the
 * entity and posts an EventItem so the cart recomputes its total. The add and reduce buttons go
 * through onClick to changeGoods, which asks the server for the new quantity and updates the
 * entity and label only when the reply code is 0. Goods of type 2 cannot change quantity and only
 * get a toast.
 */
package com.elvatra.mobilepay.holder.gucity.goodscar;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.gucity.goodscar.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.ImageUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

public class GoodsHolder extends XViewHolder<GoodsListEntity> {

    private TextView mTextTitle, mTextPrice, mTextAdd, mTextReduce, mTextNumber;
    private CheckBox mCheckBox;
    private ImageView mImageIcon;
    /**
     * Item from the latest bind; the click handlers and the checkbox listener read this field
     * rather than a captured parameter.
     */
    private GoodsListEntity entity;

    public GoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_goods_car_goods, adapter);
        mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
        mTextTitle = (TextView) itemView.findViewById(R.id.text_title);
        mTextPrice = (TextView) itemView.findViewById(R.id.text_price);
        mTextAdd = (TextView) itemView.findViewById(R.id.text_add);
        mTextReduce = (TextView) itemView.findViewById(R.id.text_reduce);
        mTextNumber = (TextView) itemView.findViewById(R.id.text_number);
        mImageIcon = (ImageView) itemView.findViewById(R.id.img_icon);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);

        entity = itemData;
        mTextTitle.setText(itemData.getTitle());
        mTextPrice.setText("￥" + itemData.getPrice());
        // Only type 1 shows the stored quantity; every other type is displayed as 1.
        if (itemData.getType() == 1) {
            mTextNumber.setText(itemData.getNumber() + "");
        } else {
            mTextNumber.setText("1");
        }
        mTextAdd.setOnClickListener(this);
        mTextReduce.setOnClickListener(this);

        // Installing a do-nothing listener first replaces the one from the previous bind, so the
        // setChecked calls below do not fire it and post a refresh event for a change the user
        // never made.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        if (itemData.isSelect()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }

        // This listener is set only after the checked state is restored, so restoring the state
        // does not count as a change.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setSelect(isChecked);
                sendEvent();
            }
        });

        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getLogo());
    }

    /**
     * 通知购物车刷新
     */
    private void sendEvent() {
        EventItem eventItem = new EventItem();
        eventItem.setActivity(5);
        eventItem.setAction(1);
        EventBus.getDefault().post(eventItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_reduce:
                // Reduce stops at 1: with a number of 1 nothing is sent, and with 3 the request
                // asks for 2.
                if (entity.getNumber() > 1) {
                    changeGoods(entity.getNumber() - 1);
                }
                break;
            case R.id.text_add:
                // Add has no client-side upper bound, so a number of 4 requests 5.
                changeGoods(entity.getNumber() + 1);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 更换商品数量
     */
    private void changeGoods(final int i) {
        // Type 2 goods are rejected before any request, and the toast tells the user their
        // quantity cannot be changed.
        if (entity.getType() == 2) {
            XToastUtil.showToast(mContext, "账本商品不能修改商品数量");
        } else {
            String url = "https://app.mall.example/index.php/app/yyshop/updategoodsnum";
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("id", entity.getKey_id());
            paramsMap.put("goods_num", i);
            x.http().post(mContext, url, paramsMap, CustomDialogUtil.showLoadDialog(mContext, mContext.getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // Local state changes only after the server returns code 0, so a rejected
                    // change leaves the entity, the label and the total as they were.
                    if (code == 0) {
                        // setNumber takes the quantity as a string, while getNumber is compared
                        // and incremented as a number above.
                        entity.setNumber(i + "");
                        mTextNumber.setText(i + "");
                        // Posting after the update lets the cart recompute the total from the new
                        // quantity.
                        sendEvent();
                    }
                }

                @Override
                public TypeReference getTypeReference() {
                    return null;
                }
            });
        }
    }
}
