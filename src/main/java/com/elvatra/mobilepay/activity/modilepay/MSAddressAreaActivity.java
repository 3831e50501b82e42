package com.elvatra.mobilepay.activity.modilepay;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.activity.zj.XRecyclerActivity;
import com.elvatra.mobilepay.entity.home.MSBankAddressEntity;
import com.elvatra.mobilepay.holder.home.MSBankAddressHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * Second step of the merchant address: the areas of the province in "city_id". The row holder
 * posts the chosen entity and closes this screen with RESULT_OK.
 */
public class MSAddressAreaActivity extends XRecyclerActivity {

    @Override
    protected void initParams() {
        setTopTitle("商户地址-市");
        recyclerView.setTypeReference(new TypeReference<XResult<List<MSBankAddressEntity>>>() {
        });
        adapter.bindHolder(MSBankAddressEntity.class, MSBankAddressHolder.class);
        recyclerView.setUrl("https://app.mobilepay.example/index.php/app/yyshop/getmscitylist");
        // The province chosen on the first step narrows the list, and it is sent as "city_id". The
        // row holder reports the pick, so this screen has nothing of its own to handle.
        recyclerView.put("city_id", getIntent().getStringExtra("city_id"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }
}
