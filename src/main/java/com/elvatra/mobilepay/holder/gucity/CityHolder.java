/*
 * Shows the logo of one goods entry as an image and, when tapped, posts an EventItem carrying that
 * entry. It uses the app's own XViewHolder base, which separates view lookup (onBindView) from
 * per-position data binding (onBindData, which receives the whole list).
 */
package com.elvatra.mobilepay.holder.gucity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.XViewHolder;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityHolder extends XViewHolder<GoodsListEntity> {

    private ImageView mImageRecommend;

    private GoodsListEntity entity;

    public CityHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_city);
    }

    @Override
    public void onBindView(View rootView) {
        // View lookup happens once per root view, so onBindData can set the image without
        // searching again.
        mImageRecommend = (ImageView) rootView.findViewById(R.id.img_recommend);

    }

    @Override
    public void onBindData(int position, List<GoodsListEntity> mList) {
        // The position must be a valid index into mList. The entity is replaced on every bind, so
        // a tap targets the row currently shown.
        entity = mList.get(position);
        ImageUtil.getInstance().loadUrlImage(mContext, mImageRecommend, entity.getLogo());
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind are ignored. Otherwise the event is activity 4, action 1,
        // type 2, with the entity serialized under "data".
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
