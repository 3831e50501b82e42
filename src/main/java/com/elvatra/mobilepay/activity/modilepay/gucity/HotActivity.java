/*
 * Shows a two-column grid of hot-selling goods, reusing BaseListActivity's list and adapter and
 * adding only the request filters, URL, parser and row holder.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.holder.gucity.HotHolder;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 热销商品
 */
public class HotActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("谷亢热销");
    }

    @Override
    protected void initData() {
        // Runs the base setup first; the filter values below are then sent with each list request.
        super.initData();
        recyclerView.put("type", "3");
        recyclerView.put("goods_type", "1");
        recyclerView.put("status", "3");

        recyclerView.setUrl("http://app.shopserver.example/index.php/app/yyshop/getgoodslist");
        adapter.bindHolder(GoodsListEntity.class, HotHolder.class);
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
        });
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
        // Called after the grid layout manager replaces the original one, so the adapter sees the
        // new layout.
        adapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
    }
}
