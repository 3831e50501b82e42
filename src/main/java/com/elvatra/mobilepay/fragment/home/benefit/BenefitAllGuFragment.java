/*
 * Lists paged BenefitEntity rows from getmybenefit under a single BenefitTopHolder header. The
 * type parameter comes from the fragment's arguments, and no status is sent, unlike in the Already
 * and Line variants.
 */
package com.elvatra.mobilepay.fragment.home.benefit;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.entity.home.BenefitEntity;
import com.elvatra.mobilepay.holder.home.benefit.BenefitHolder;
import com.elvatra.mobilepay.holder.home.benefit.BenefitTopHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class BenefitAllGuFragment extends BaseListFragment {
    @Override
    protected void initData() {
        recyclerView.setUrl("http://app.payservice.example/index.php/app/yyorders/getmybenefit");
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<BenefitEntity>>>() {});
        // Requires an arguments Bundle, because getArguments() returns null without one and this
        // line then throws. A missing "data" key gives 0, which is then sent as type.
        int type = getArguments().getInt("data");
        recyclerView.put("type", type);
        adapter.bindHolder(BenefitEntity.class, BenefitHolder.class);
        adapter.bindHolder(String.class, BenefitTopHolder.class);

        // A single String header item, drawn by BenefitTopHolder because String is bound to it
        // above.
        List list = new ArrayList();
        list.add("s");
        adapter.setHeader(list);
    }

    @Override
    protected void refreshData() {
        recyclerView.autoRefresh();
    }
}
