/*
 * Builds a paged account-detail list. It calls the shared detail endpoint with "type" 4, parses
 * XResult<List<DetailsEntity>> and shows each entry with DetailsHolder.
 */
package com.elvatra.mobilepay.fragment.home.detail;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.home.DetailsEntity;
import com.elvatra.mobilepay.holder.home.detail.DetailsHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 账户明细 转账
 */
public class DetailTransFragment extends BaseListFragment {
    @Override
    protected void initData() {
        recyclerView.setTypeReference(new TypeReference<XResult<List<DetailsEntity>>>() {
        });
        recyclerView.setUrl("http://app.mobilepay.example/index.php/app/yymember/getcapitalsubsidiary");
        // DetailMonthTransFragment sends this same type value, so change both together if the
        // value changes.
        recyclerView.put("type", 4);
        adapter.bindHolder(DetailsEntity.class, DetailsHolder.class);
    }

    @Override
    protected void refreshData() {
        // Refresh only calls autoRefresh and adds no parameters of its own.
        recyclerView.autoRefresh();
    }
}
