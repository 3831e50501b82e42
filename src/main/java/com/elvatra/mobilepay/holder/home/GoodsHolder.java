/*
 * Renders a goods search result with title, price and logo, and on tap posts an EventItem carrying
 * that item to the default EventBus. Before posting, the search entity is turned into a
 * GoodsListEntity through a JSON round trip, so subscribers get that type without a hand-written
 * mapping. The entity saved at bind time is the one used on click.
 */
package com.elvatra.mobilepay.holder.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.gucity.search.SearchGoodsEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.ImageUtil;
import com.elvatra.mobilepay.utils.JSONUtils;

import org.greenrobot.eventbus.EventBus;

public class GoodsHolder extends XViewHolder<SearchGoodsEntity> {

    private TextView mTextName;
    private TextView mTextPrice;
    private ImageView mImageIcon;

    private SearchGoodsEntity entity;

    public GoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_search_goods, adapter);
        mTextName = (TextView) itemView.findViewById(R.id.text_name);
        mTextPrice = (TextView) itemView.findViewById(R.id.text_price);
        mImageIcon = (ImageView) itemView.findViewById(R.id.img_icon);
    }

    @Override
    public void onBindViewHolder(SearchGoodsEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        mTextName.setText(itemData.getTitle());
        // The price follows a yuan sign exactly as the entity returns it, with no number
        // formatting.
        mTextPrice.setText("￥" + itemData.getPrice());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getLogo());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Serializes the search entity to JSON text and parses that text as GoodsListEntity, so
        // data moves across by matching JSON field names.
        GoodsListEntity goodsListEntity =JSONUtils.getInstance().getObject(GoodsListEntity.class,JSONUtils.getInstance().getString(entity));
        EventItem eventItem = new EventItem();
        eventItem.setActivity(7);
        eventItem.setAction(1);
        // Besides activity 7 and action 1, a type of 2 is set, and subscribers can route on all
        // three codes.
        eventItem.setType(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", goodsListEntity);
        eventItem.setBundle(bundle);
        EventBus.getDefault().post(eventItem);
    }


}
