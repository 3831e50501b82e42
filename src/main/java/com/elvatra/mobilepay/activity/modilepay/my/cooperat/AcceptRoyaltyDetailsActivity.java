/*
 * Lists commission withdrawal records using the shared RecyclerActivity. The response is parsed as
 * an XResult holding an XPage of AcceptRoyaltyEntity, each row is rendered by AcceptRoyaltyHolder,
 * and the list is fetched from the receivingDetail endpoint. No extra request parameters are
 * added.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.AcceptRoyaltyEntity;
import com.elvatra.mobilepay.holder.my.AcceptRoyaltyHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 我的--提取提成--明细
 */
public class AcceptRoyaltyDetailsActivity extends RecyclerActivity {

    @Override
    protected void initView() {
        setTopTitle(R.string.drawing_detail);
        recycler.setTypeReference(new TypeReference<XResult<XPage<AcceptRoyaltyEntity>>>() {
        });
        adapter.bindHolder(AcceptRoyaltyEntity.class, AcceptRoyaltyHolder.class);
        recycler.setUrl("https://app.mobilepay.example/index.php/app/yymember/receivingDetail");
    }
}
