/*
 * Builds a month-limited detail list with "type" 3. It takes the month from the fragment
 * arguments, sends it as a string parameter, and shows DetailEntity rows with DetailsMonthHolder.
 */
package com.elvatra.mobilepay.fragment.home.detail;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.home.DetailEntity;
import com.elvatra.mobilepay.holder.home.detail.DetailsMonthHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class DetailMonthAcceptFragment extends BaseListFragment {
    @Override
    protected void initData() {
        recyclerView.setTypeReference(new TypeReference<XResult<List<DetailEntity>>>() {
        });
        recyclerView.setUrl("http://app.mobilepay.example/index.php/app/yymember/getcapitalsubsidiary");
        recyclerView.put("type", 3);
        // getArguments() must be non-null or this line throws. If the "data" key is missing,
        // getLong returns 0, so "0" is sent.
        long time = getArguments().getLong("data");
        recyclerView.put("month", time + "");
        // The entity class here must match the element type in the TypeReference above.
        adapter.bindHolder(DetailEntity.class, DetailsMonthHolder.class);
    }

    @Override
    protected void refreshData() {
        recyclerView.autoRefresh();
    }

}
