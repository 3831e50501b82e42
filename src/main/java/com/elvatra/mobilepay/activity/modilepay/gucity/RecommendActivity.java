/*
 * Shows a paged goods list under a fixed recommendation title, using the list machinery from
 * BaseListActivity. initData adds fixed request filters, the endpoint and the response type, then
 * binds each GoodsListEntity row to RecommendHolder.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.os.Bundle;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListActivity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.holder.gucity.RecommendHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class RecommendActivity extends BaseListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTopTitle("星禾推荐");
	}

	@Override
	protected void initData() {
		super.initData();
		// Fixed filter parameters sent with every page request; their meaning is defined by the
		// server.
		recyclerView.put("type", 2);
		recyclerView.put("goods_type", 1);
		recyclerView.put("status", 3);
		recyclerView.setUrl("https://app.mall-api.example/index.php/app/yyshop/getgoodslist");
		// An anonymous subclass keeps the generic type at runtime, so each response parses into a
		// page of GoodsListEntity.
		recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
		});
		adapter.bindHolder(GoodsListEntity.class, RecommendHolder.class);
	}
}
