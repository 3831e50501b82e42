/*
 * Lists paged SaleRoyaltyDetailsEntity rows through the RecyclerActivity base. It sends "type" "3"
 * and shares its title resource with RoyaltyDetailsActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.SaleRoyaltyDetailsEntity;
import com.elvatra.mobilepay.holder.my.SaleRoyaltyDetailsHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 销售提成明细
 */
public class SaleRoyaltyDetailsActivity extends RecyclerActivity {
    @Override
    protected void initView() {
        setTopTitle(R.string.drawing_detail);
        recycler.setTypeReference(new TypeReference<XResult<XPage<SaleRoyaltyDetailsEntity>>>() {
        });
        adapter.bindHolder(SaleRoyaltyDetailsEntity.class, SaleRoyaltyDetailsHolder.class);
        recycler.setUrl("https://app.service.example/index.php/app/yyorders/getmycommission");
        // This "type" value goes to the commission endpoint with each load.
        recycler.put("type","3");
    }
}
