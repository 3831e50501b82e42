/*
 * Lists the user's return orders of type 5 from the return-order endpoint in the consumer role,
 * drawn by RefundManagerHolder. It differs from RefundFragment only in this type value, and
 * refreshData reloads unconditionally.
 */
package com.elvatra.mobilepay.fragment.home.gubuy;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.elvatra.mobilepay.holder.home.gubuy.RefundManagerHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class RefundHasFragment extends BaseListFragment {

	@Override
	protected void initData() {
		recyclerView.setTypeReference(new TypeReference<XResult<XPage<OrderEntity>>>() {
		});
		recyclerView.setUrl("http://api.shop.example/index.php/app/yyorders/getmyreturnorder");
		recyclerView.put("type", 5);// 1-待审核 2-待退货 3-待发货 4-待签收 5-已完成 6-已拒绝
		recyclerView.put("role", 1);//1-消费端，2-商户端
		adapter.bindHolder(OrderEntity.class, RefundManagerHolder.class);
	}

	@Override
	protected void refreshData() {
		// The indicator is turned on before onRefresh, so it stays visible while the list reloads.
		recyclerView.setRefreshing(true);
		recyclerView.onRefresh();
	}
}
