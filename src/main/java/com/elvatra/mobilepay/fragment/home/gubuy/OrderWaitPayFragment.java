/*
 * Lists the user's orders awaiting payment (type 2) from the order-list endpoint in the consumer
 * role, shown with OrderHolder. Only the type value separates it from the other order tabs, and
 * refreshData always reloads.
 */
package com.elvatra.mobilepay.fragment.home.gubuy;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.elvatra.mobilepay.holder.home.gubuy.OrderHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class OrderWaitPayFragment extends BaseListFragment {

	@Override
	protected void initData() {

		recyclerView.setTypeReference(new TypeReference<XResult<XPage<OrderEntity>>>() {
		});
		recyclerView.setUrl("http://api.shop.example/index.php/app/yyorders/getmyorderlist");
		recyclerView.put("type", 2);//订单类型(1=>全部订单;2=>待付款;3=>待收货;4=>已退款)
		recyclerView.put("role", 1);//1-消费端，2-商户端
		adapter.bindHolder(OrderEntity.class, OrderHolder.class);
	}


	@Override
	protected void refreshData() {
		// The indicator is turned on before onRefresh, so it stays visible while the list reloads.
		recyclerView.setRefreshing(true);
		recyclerView.onRefresh();
	}
}
