/*
 * Lists banks fetched from the backend's bank-list endpoint, parsed as ChoiceBankEntity items,
 * each drawn by ChoiceBankHolder.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.entity.my.bank.ChoiceBankEntity;
import com.elvatra.mobilepay.holder.my.ChoiceBankHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/** 选择银行和开户行 */
public class ChoiceBankActivity extends RecyclerActivity {

    @Override
    protected void initView() {
        // The response is parsed as an XResult that wraps a list, and each element's class selects
        // its holder.
        recycler.setTypeReference(new TypeReference<XResult<List<ChoiceBankEntity>>>(){});
        adapter.bindHolder(ChoiceBankEntity.class, ChoiceBankHolder.class);
        recycler.setUrl("http://app.backend.example/index.php/app/yycommon/getbanklist");
    }
}
