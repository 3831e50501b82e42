/*
 * Lists the banks from the shared bank-list endpoint, with each row drawn by BankNoHolder.
 */
package com.elvatra.mobilepay.activity.modilepay.home.more.cardman;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.holder.home.BankNoHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 卡管家: the banks; a row opens CanonActivity with that bank's limit-raising pages.
 */
public class CardManActivity extends RecyclerActivity {

    @Override
    protected void initView() {
        setTopTitle("卡管家");
        recycler.setTypeReference(new TypeReference<XResult<List<BankEntity>>>() {
        });
        // The reply is parsed as a list of BankEntity by the type reference above, and each
        // BankEntity row is drawn by BankNoHolder.
        adapter.bindHolder(BankEntity.class, BankNoHolder.class);
        recycler.setUrl("http://app.backend.example/index.php/app/yycommon/getbanklist");
    }
}
