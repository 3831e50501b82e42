/*
 * Binds a goods item's title, price and logo into a row and, on a click, posts an EventItem that
 * carries the bound entity in a Bundle under "data". The event uses activity 7, action 1 and type
 * 2. That shares activity 7 with the account goods rows but differs from them in type, which is 3
 * there.
 */
package com.elvatra.mobilepay.holder.home.gubuy;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;

public class GoodsHolder extends XViewHolder<GoodsListEntity> {

    private TextView mTextName;
    private TextView mTextPrice;
    private ImageView mImageIcon;
    /**
     * Set in onBindViewHolder and read in onClick, so a click reports the item this holder last
     * bound.
     */
    private GoodsListEntity entity;

    public GoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_gu_buy_goods, adapter);
        mTextName = itemView.findViewById(R.id.text_name);
        mTextPrice = itemView.findViewById(R.id.text_price);
        mImageIcon = itemView.findViewById(R.id.img_icon);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        mTextName.setText(itemData.getTitle());
        // The price is appended as it is, so a price of 25 shows as "￥25".
        mTextPrice.setText("￥" + itemData.getPrice());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getLogo());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        EventItem eventItem = new EventItem();
        eventItem.setActivity(7);
        eventItem.setAction(1);
        eventItem.setType(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        eventItem.setBundle(bundle);
        EventBus.getDefault().post(eventItem);
    }
}
