/*
 * Binds one goods record to a list row that shows the goods image, title, price and add time next
 * to the signed-in user's name and username, with edit, pin-to-top and delete buttons. The
 * constructor finds every view and then installs the button listeners once. onBindViewHolder later
 * stores the current record and a belonging type, and those listeners read both at click time.
 * Edit opens EditAccountGoodsActivity with the record's logo, id and title, while pin and delete
 * are forwarded to the hosting GoodsInformationActivity, so they do nothing on any other host.
 */
package com.elvatra.mobilepay.holder.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.EditAccountGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.GoodsInformationActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.model.UserEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsInfoTwoHolder extends XViewHolder<GoodsListEntity> {
    /**
     * Last bound record; each listener reads it when clicked, so a click acts on the row's current
     * item and needs a prior bind.
     */
    private GoodsListEntity entity;
    /**
     * Stays null unless the holder's context is a GoodsInformationActivity, which turns the pin
     * and delete buttons into no-ops.
     */
    private GoodsInformationActivity activity;

    /**
     * Belonging type recomputed on every bind: 2 for status 1, 2 or 4, otherwise 1; it is passed
     * on to the delete request.
     */
    private int type = 0;
    private SimpleDraweeView imageViewIcon;  // 图标
    private TextView textViewName;           // 姓名
    private TextView textViewOrder;          // 用户名
    private TextView textViewOTime;          // 添加时间
    private TextView textViewBelong;         // 归属
    private TextView textViewInputWeiChat;   // 标题
    private TextView textViewInputWater;
    private TextView textViewPrice;          // 价格
    private TextView textViewOther;
    private TextView textViewWaterFee;
    private TextView textViewInputOther;

    private Button buttonDelete;              // 删除
    private Button buttonEdits;               // 修改
    private Button buttonShelves;             // 上架
    private Button buttonShelf;               // 置顶

    public GoodsInfoTwoHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_goods_two_information, adapter);
        imageViewIcon = (SimpleDraweeView) itemView.findViewById(R.id.igi_iv_icon);
        textViewName = (TextView) itemView.findViewById(R.id.igi_tv_name);
        textViewOrder = (TextView) itemView.findViewById(R.id.igi_tv_order);
        textViewOTime = (TextView) itemView.findViewById(R.id.igi_tv_time);
        textViewBelong = (TextView) itemView.findViewById(R.id.igi_tv_belong);
        textViewInputWeiChat = (TextView) itemView.findViewById(R.id.igi_tv_input_weichat);
        textViewInputWater = (TextView) itemView.findViewById(R.id.igi_tv_input_water_fee);
        textViewPrice = (TextView) itemView.findViewById(R.id.igi_tv_price);
        textViewOther = (TextView) itemView.findViewById(R.id.igi_tv_others);
        textViewWaterFee = (TextView) itemView.findViewById(R.id.igi_tv_water_fee);
        textViewInputOther = (TextView) itemView.findViewById(R.id.igi_tv_input_others);

        buttonShelves = (Button) itemView.findViewById(R.id.igi_btn_shelves);
        buttonShelf = (Button) itemView.findViewById(R.id.igi_btn_shelf);
        buttonEdits = (Button) itemView.findViewById(R.id.igi_btn_edits);
        buttonDelete = (Button) itemView.findViewById(R.id.igi_btn_delete);

        // Runs last because the listeners attach to the buttons found above.
        setWidgetListener();
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        // Name and username come from the signed-in user, not the record, so every row shows the
        // same two values.
        UserEntity userInfo = (UserEntity) x.user().getUserInfo();
        // Full image address is a fixed host prefix followed by the record's logo path.
        imageViewIcon.setImageURI("http://images.example/" + entity.getLogo());
        textViewName.setText(userInfo.getTrue_name());
        textViewOrder.setText(userInfo.getUsername());
        textViewOTime.setText(entity.getAdd_time_format());
        textViewInputWeiChat.setText(entity.getTitle());
        // Price is shown after a yuan sign, so a price of 12.5 reads "￥12.5".
        textViewPrice.setText("￥" + entity.getPrice());

        // Example: status 4 gives type 2 and the first label, while status 3 or 0 falls to the
        // else branch with type 1.
        if (entity.getStatus() == 1 || entity.getStatus() == 2 || entity.getStatus() == 4) {
            // 俺店
            type = 2;
            textViewBelong.setText("俺店");
        } else {
            type = 1;
            textViewBelong.setText("谷城");
        }
        // 上架按钮隐藏
        buttonShelves.setVisibility(View.INVISIBLE);
        buttonShelf.setText("置顶");
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    // 监听事件
    private void setWidgetListener() {
        if (mContext instanceof GoodsInformationActivity) {
            activity = (GoodsInformationActivity) mContext;
        }

        // 编辑
        buttonEdits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditAccountGoodsActivity.class);
                intent.putExtra("icon", entity.getLogo());
                intent.putExtra("goods_id", entity.getKey_id());
                intent.putExtra("goods_name", entity.getTitle());
                mContext.startActivity(intent);
            }
        });

        // 置顶
        buttonShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != activity) {
                    // The first argument is always 2 here; the record id picks the goods to pin.
                    activity.setTopRequest(2, entity.getKey_id());
                }
            }
        });

        // 删除
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same fixed 2 and id as pinning, plus the type from the last bind.
                if (null != activity)
                    activity.deleteRequest(2, entity.getKey_id(), type);
            }
        });
    }
}
