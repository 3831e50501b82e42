/*
 * Lists return orders by configuring the shared list activity. It sets the endpoint and a role
 * value of 1, a type reference that parses each response as a page of OrderEntity, and binds
 * OrderEntity rows to RefundManagerHolder. It calls the base initData before touching recyclerView
 * and adapter.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.os.Bundle;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseListActivity;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.elvatra.mobilepay.holder.home.gubuy.RefundManagerHolder;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 退款管理界面
 */
public class RefundManagersActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(R.string.refund_manager);
    }

    protected void initData() {
        super.initData();
        recyclerView.setUrl("https://app.paybill.example/index.php/app/yyorders/getmyreturnorder");
        recyclerView.put("role", 1);
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<OrderEntity>>>() {
        });
        adapter.bindHolder(OrderEntity.class, RefundManagerHolder.class);

    }
}
