/*
 * Lists OrderEntity rows from getmyorderlist with type 4 and role 2, each drawn by SaleHolder.
 * refreshData shows the indicator and then calls onRefresh.
 */
package com.elvatra.mobilepay.fragment.home.accept;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.elvatra.mobilepay.holder.home.accept.SaleHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class SaleOrderRefundFragment extends BaseListFragment {
    @Override
    protected void initData() {
        recyclerView.setUrl("http://app.payservice.example/index.php/app/yyorders/getmyorderlist");
        // type 4 is what distinguishes this list from its siblings on the same endpoint, which
        // send 1, 2 and 3.
        recyclerView.put("type", 4);
        recyclerView.put("role", 2);
        // An anonymous subclass, so the generic page type is kept past erasure for Jackson.
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<OrderEntity>>>() {});
        adapter.bindHolder(OrderEntity.class, SaleHolder.class);
    }

    @Override
    protected void refreshData() {
        recyclerView.setRefreshing(true);
        recyclerView.onRefresh();
    }
}
