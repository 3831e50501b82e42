/*
 * Shows one recommended goods logo and, on tap, opens GoodsActivity with the bound entity as the
 * "data" extra. The entity is stored at bind time, so the click always refers to the row last
 * bound to this holder.
 */
package com.elvatra.mobilepay.holder.gucity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.gucity.GoodsActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.utils.ImageUtil;

public class RecommendHolder extends XViewHolder<GoodsListEntity> {

    private ImageView mImageRecommend;

    private GoodsListEntity entity;

    public RecommendHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_recommend, adapter);
        mImageRecommend = (ImageView) itemView.findViewById(R.id.img_recommend);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // The logo is handed to ImageUtil unchanged, with no server-root prefix added.
        ImageUtil.getInstance().loadUrlImage(mContext, mImageRecommend, entity.getLogo());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The base handler runs first, then the detail screen opens with the current entity; a tap
        // before any bind would send a null extra.
        mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("data", entity));
    }

}
