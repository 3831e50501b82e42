/*
 * Lists ordinary goods in a two-column grid for the shop of the user held by the hosting
 * ShopListActivity. initData picks the store id from that user and fills in the request
 * parameters. refreshData and setStore_id then reload the list with that id, and an id of "0"
 * stops any load.
 */
package com.elvatra.mobilepay.fragment.home.gubuy;

import android.support.v7.widget.GridLayoutManager;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.activity.modilepay.home.accept.ShopListActivity;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.holder.home.gubuy.GoodsListHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class CommonShopsListFragment extends BaseListFragment {

	private String store_id;

	@Override
	protected void initData() {
		recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
		});
		recyclerView.setUrl("http://api.shop.example/index.php/app/yyshop/getgoodslist");

		// The fragment must be hosted by ShopListActivity, because any other host makes this cast
		// throw.
		ShopListActivity shopListActivity = (ShopListActivity) getActivity();

		// The user's own shop id is used only when the merchant type is above 1 and the user info
		// marks the shop as the user's own. Every other case falls through to "0". For example,
		// merchant type 1 gives "0", so refreshData never loads.
		if (getActivity() != null && shopListActivity.obtainUserEntity() != null && shopListActivity.obtainUserEntity().getMerchants_type() > 1 && shopListActivity.getUserInfo() !=null && shopListActivity.getUserInfo().myself) {
			store_id = shopListActivity.obtainUserEntity().getShop_id();
		} else {
			store_id = "0";
		}
		recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));

		recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
		});
		recyclerView.setUrl("http://api.shop.example/index.php/app/yyshop/getgoodslist");

		// Unlike in the sibling fragments, these parameters are strings, and class_id and status
		// are sent empty.
		recyclerView.put("type","1");
		recyclerView.put("class_id","");
		recyclerView.put("store_id",store_id);
		//goods_type 商品类型(1:普通商品;2:一站式)
		recyclerView.put("goods_type","1");
		recyclerView.put("status","");
		adapter.bindHolder(GoodsListEntity.class, GoodsListHolder.class);
		recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
		adapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
	}

	@Override
	protected void refreshData() {
		// "0" means no shop was found for the user, so nothing is requested.
		if (store_id.equals("0")) {
			return;
		}
		if (recyclerView != null) {

			recyclerView.put("store_id", store_id);
			recyclerView.setRefreshing(true);
			recyclerView.onRefresh();

		}

	}

	/**
	 * Replaces the store chosen in initData and reloads with it.
	 */
	public void setStore_id(String store_id) {
		this.store_id = store_id;
		refreshData();
	}



}
