/*
 * Shows one goods result in a search list and, when the row is clicked, asks another screen to
 * open that goods item. The search entity is converted to the shop's GoodsListEntity by
 * serialising it to a JSON string and parsing it back. The result is put into a Bundle under
 * "data" inside an EventItem posted on the default EventBus.
 */
package com.elvatra.mobilepay.holder.gucity.search;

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

    /**
     * Item from the latest bind; onClick converts this one.
     */
    private SearchGoodsEntity entity;
    private TextView mTextName, mTextPrice;
    private ImageView mImageIcon;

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
        mTextPrice.setText("￥" + itemData.getPrice());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getLogo());
    }

    @Override
    public void onClick(View v) {
        // There is no switch on the view id, so every click routed here opens the goods item after
        // the base handling has run.
        super.onClick(v);
        //界面切换
        GoodsListEntity goodsListEntity = JSONUtils.getInstance().getObject(GoodsListEntity.class,
                JSONUtils.getInstance().getString(entity));
        EventItem eventItem = new EventItem();
        eventItem.setActivity(6);
        eventItem.setAction(1);
        eventItem.setType(2);
        Bundle bundle = new Bundle();
        // The receiver has to read the goods item under the "data" key, and GoodsListEntity must
        // be Serializable for putSerializable to accept it.
        bundle.putSerializable("data", goodsListEntity);
        eventItem.setBundle(bundle);
        EventBus.getDefault().post(eventItem);
    }
}
