/*
 * Lists the same backend bank list as ChoiceBankActivity, but under the holder_bank title and with
 * HolderBankEntity rows drawn by HolderBankHolder. AddBankActivity opens it from its right-hand
 * header button.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.bank.HolderBankEntity;
import com.elvatra.mobilepay.holder.my.HolderBankHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class HolderBankActivity extends RecyclerActivity {

    @Override
    protected void initView() {
        setTopTitle(R.string.holder_bank);
        // Each row is parsed as a HolderBankEntity, and adapter.bindHolder pairs that class with
        // HolderBankHolder for drawing.
        recycler.setTypeReference(new TypeReference<XResult<List<HolderBankEntity>>>(){});
        adapter.bindHolder(HolderBankEntity.class, HolderBankHolder.class);
        recycler.setUrl("http://app.backend.example/index.php/app/yycommon/getbanklist");
    }
}
