/*
 * Sets up MenuEntity rows drawn by BenefitHolder under one header row drawn by BenefitTopHolder.
 * The response is parsed as XResult of a plain List, not a page, and refreshData triggers
 * autoRefresh.
 */
package com.elvatra.mobilepay.fragment.home.benefit;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.MenuEntity;
import com.elvatra.mobilepay.holder.home.benefit.BenefitHolder;
import com.elvatra.mobilepay.holder.home.benefit.BenefitTopHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 已结算 - 分润
 */
public class BenefitAlreadyFragment extends BaseListFragment {

    @Override
    protected void initData() {
        recyclerView.setTypeReference(new TypeReference<XResult<List<MenuEntity>>>() {});
        adapter.bindHolder(MenuEntity.class, BenefitHolder.class);
        adapter.bindHolder(String.class, BenefitTopHolder.class);

        // A header list of one String item. bindHolder maps String to BenefitTopHolder, so it
        // produces a single top row.
        List list = new ArrayList();
        list.add("s");
        adapter.setHeader(list);
    }

    @Override
    protected void refreshData() {
        recyclerView.autoRefresh();
    }
}
