/*
 * Lists paged RoyaltyDetailsEntity rows through the RecyclerActivity base. Unlike the other list
 * screens here, it adds no request parameter of its own.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.RoyaltyDetailsEntity;
import com.elvatra.mobilepay.holder.my.RoyaltyDetailsHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 佣金提现明细
 */
public class RoyaltyDetailsActivity extends RecyclerActivity {
    @Override
    protected void initView() {
        setTopTitle(R.string.drawing_detail);

        recycler.setTypeReference(new TypeReference<XResult<XPage<RoyaltyDetailsEntity>>>() {
        });
        adapter.bindHolder(RoyaltyDetailsEntity.class, RoyaltyDetailsHolder.class);
        // No put call follows, so this screen sends no "type" value.
        recycler.setUrl("https://app.service.example/index.php/app/yymember/getwithdrawalscommission");
    }
}
