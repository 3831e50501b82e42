/*
 * Shows the province list for the merchant address, loaded by the inherited recycler from the
 * city-list endpoint as a plain list of MSBankAddressEntity rows bound to MSBankAddressHolder.
 */
package com.elvatra.mobilepay.activity.modilepay;

import android.content.Intent;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.activity.zj.XRecyclerActivity;
import com.elvatra.mobilepay.entity.home.MSBankAddressEntity;
import com.elvatra.mobilepay.holder.home.MSBankAddressHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class MSBankAddressActivity extends XRecyclerActivity {

    @Override
    protected void initParams() {
        setTopTitle("商户地址-省");
        recyclerView.setTypeReference(new TypeReference<XResult<List<MSBankAddressEntity>>>() {
        });
        adapter.bindHolder(MSBankAddressEntity.class, MSBankAddressHolder.class);
        recyclerView.setUrl("https://app.mobilepay.example/index.php/app/yyshop/getmscitylist");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 123 that returns RESULT_OK also closes this
        // one, so a finished selection goes straight back past this list.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
