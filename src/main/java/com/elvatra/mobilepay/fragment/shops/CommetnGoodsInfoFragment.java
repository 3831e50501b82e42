/*
 * Shows goods with goods_type "1" in a two-column grid, using the list base's recycler and
 * adapter. The store filter depends on whether the viewer owns the shop being shown.
 */
package com.elvatra.mobilepay.fragment.shops;

import android.support.v7.widget.GridLayoutManager;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.ListsFragment;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.holder.shop.GoodsHolder;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 描    述： 商品
 */

public class CommetnGoodsInfoFragment extends ListsFragment {

    private String storeId;

    @Override
    protected void initView() {
        // The user's shop id is used only when the user entity exists, its merchant type is
        // greater than 1, and the user info is flagged as the user's own. Any other case sends
        // "0".
        if (activity != null && activity.obtainUserEntity() != null && activity.obtainUserEntity().getMerchants_type() > 1&&activity.getUserInfo() != null&&activity.getUserInfo().myself) {
            storeId = activity.obtainUserEntity().getShop_id();
        } else {
            storeId = "0";//否则无店铺id，传"0"
        }
        // The two-column grid overrides the recycler's current layout manager.
        recycler.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
        });
        adapter.bindHolder(GoodsListEntity.class, GoodsHolder.class);
        // The endpoint and query set here are sent by the recycler when it loads pages.
        recycler.setUrl("https://api.example/index.php/app/yyshop/getgoodslist");
        recycler.put("type", "1");
        recycler.put("class_id", "");//商品分类id
        recycler.put("store_id", storeId);
        recycler.put("goods_type", "1");//商品类型 1积分2 现金
        recycler.put("status", "");//状态0删除1上架2下架
        adapter.onAttachedToRecyclerView(recycler.getRecyclerView());
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {

    }
}
