/*
 * Same setup as RefundFragment except for the type parameter: OrderEntity rows from
 * getmyreturnorder with role 2, each drawn by RefundHolder.
 */
package com.elvatra.mobilepay.fragment.home.accept;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.elvatra.mobilepay.holder.home.accept.RefundHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class RefundWaitFragment extends BaseListFragment {
    @Override
    protected void initData() {
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<OrderEntity>>>() {});
        recyclerView.setUrl("http://app.payservice.example/index.php/app/yyorders/getmyreturnorder");
        // This value alone separates this list from RefundFragment, which shares the endpoint,
        // role and holder but sends type 1.
        recyclerView.put("type", 2);
        recyclerView.put("role", 2);
        adapter.bindHolder(OrderEntity.class, RefundHolder.class);
    }

    @Override
    protected void refreshData() {
        // The refreshing state is set first, so the indicator is already on when onRefresh starts
        // the reload.
        recyclerView.setRefreshing(true);
        recyclerView.onRefresh();
    }
}
