/*
 * Shows a two-column grid of goods for the store passed to setStore_id. It asks the goods-list
 * endpoint for goods_type 2, which the codes in CommonShopsListFragment call the one-stop kind.
 * Event-bus messages drive selection: one message either toggles an item's selected flag in
 * selection mode or sends that single item straight to AlreadyAccountActivity, and another turns
 * selection mode on for every loaded item. The fragment registers on the default bus in onCreate
 * and unregisters in onDestroy.
 */
package com.elvatra.mobilepay.fragment.home.gubuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.AlreadyAccountActivity;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.home.gubuy.AccountGoodsHolder;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountShopsFragment extends BaseListFragment {

	/**
	 * Store whose goods are listed; only setStore_id assigns it, and "0" makes refreshData skip
	 * loading.
	 */
	private String store_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
		});
		recyclerView.setUrl("http://api.shop.example/index.php/app/yyshop/getgoodslist");

		recyclerView.put("type", 1);
		recyclerView.put("status", 3);
		recyclerView.put("goods_type", 2);
		adapter.bindHolder(GoodsListEntity.class, AccountGoodsHolder.class);

		recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
		// Called after the grid manager is set, so the adapter's attach hook sees the two-column
		// layout.
		adapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
	}

	@Override
	protected void refreshData() {
		// A store_id of "0" means there is no store to show, so no request goes out and the list
		// keeps its current contents.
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
	 * Delivered on the main thread, which the adapter refreshes below need.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventItem(EventItem eventItem) {
		if (eventItem.getActivity() == 7) {
			//请求更新适配器
			if (eventItem.getAction() == 1) {
				switch (eventItem.getType()) {
					case 3:
						GoodsListEntity data = (GoodsListEntity) eventItem.getBundle().getSerializable("data");
						if (data.isShowSelect()) {//选择模式
							// Flips the flag, so a selected item becomes unselected and an
							// unselected one becomes selected.
							data.setSelect(data.isSelect() ? false : true);
							adapter.notifyDataSetChanged();
						} else {//独立结算
							List<GoodsListEntity> resList = new ArrayList<>();
							resList.add(data);
							// The single item is wrapped in a list before it is turned into JSON,
							// so the checkout screen always receives a list, even for one item.
							context.startActivity(new Intent(context, AlreadyAccountActivity.class).putExtra("data", JSONUtils.getInstance().getString(resList)));
						}
						break;
				}
			}else if(eventItem.getAction() == 2){
				// Action 2 switches every loaded item into selection mode, and each item keeps its
				// current selected flag.
				changeStatue(true);
			}
		}

	}

	//取消选中状态 关闭一站式结算
	public void cancelAccount() {
		// Clears both the mode flag and the selected flag on every item, unlike changeStatue,
		// which only sets the mode flag.
		List<GoodsListEntity> list = adapter.getData();
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setShowSelect(false);
			list.get(i).setSelect(false);
		}
		adapter.notifyDataSetChanged();
	}


	//切换选择模式
	private void changeStatue(boolean statue){
		List<GoodsListEntity> list = adapter.getData();
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setShowSelect(statue);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reloads at once, so the new store's goods are requested as soon as the store is set.
	 */
	public void setStore_id(String store_id) {
		this.store_id = store_id;
		refreshData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate; without it the bus would keep delivering events
		// to the destroyed fragment.
		EventBus.getDefault().unregister(this);
	}
}
