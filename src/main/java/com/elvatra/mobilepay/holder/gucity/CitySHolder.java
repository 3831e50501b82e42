/*
 * Shows the logo of one goods entry as an image and posts an EventItem with that entry when
 * tapped. The image view is found once in the constructor, and each bind stores the entity and
 * loads its logo. The framework's adapter-aware XViewHolder supplies the context and the bind
 * call.
 */
package com.elvatra.mobilepay.holder.gucity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;

public class CitySHolder extends XViewHolder<GoodsListEntity> {

    private ImageView mImageRecommend;

    private GoodsListEntity entity;

    public CitySHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_city, adapter);
        // Looked up once because the holder keeps the same item view across recycling.
        mImageRecommend = (ImageView) itemView.findViewById(R.id.img_recommend);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // The logo is passed to ImageUtil as it is, with no server-root prefix added, unlike the
        // list rows that build the URL themselves.
        ImageUtil.getInstance().loadUrlImage(mContext, mImageRecommend, entity.getLogo());
    }

    @Override
    public void onClick(View v) {
        // Ignores taps before any bind; otherwise it posts activity 4, action 1, type 2 with the
        // entity under "data".
        if (entity != null) {
            EventItem eventItem = new EventItem();
            Bundle bundle = new Bundle();
            eventItem.setActivity(4);
            eventItem.setAction(1);
            eventItem.setType(2);
            bundle.putSerializable("data", entity);
            eventItem.setBundle(bundle);
            EventBus.getDefault().post(eventItem);
        }
    }

}
