/*
 * Shows a goods item with the same layout and bound fields as GoodsHolder and differs only in the
 * event a click posts: activity 9 instead of 7, still with action 1 and type 2. The bound entity
 * is kept so the click can pass it in a Bundle under "data".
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

public class GoodsListHolder extends XViewHolder<GoodsListEntity> {

    private TextView mTextName;
    private TextView mTextPrice;
    private ImageView mImageIcon;
    /**
     * Last bound item, read when the row is clicked.
     */
    private GoodsListEntity entity;

    public GoodsListHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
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
        mTextPrice.setText("￥" + itemData.getPrice());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getLogo());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        EventItem eventItem = new EventItem();
        // Activity 9 is the only value that sets this row's click event apart from the one
        // GoodsHolder posts.
        eventItem.setActivity(9);
        eventItem.setAction(1);
        eventItem.setType(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        eventItem.setBundle(bundle);
        EventBus.getDefault().post(eventItem);
    }
}
