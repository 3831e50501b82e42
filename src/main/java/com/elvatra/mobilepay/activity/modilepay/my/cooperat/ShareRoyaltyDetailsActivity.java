/*
 * A paged list of shared-commission details built on RecyclerActivity. initView sets the title,
 * declares the response shape, binds rows and sets the endpoint.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.ShareRoyaltyDetailsEntity;
import com.elvatra.mobilepay.holder.my.ShareRoyaltyDetailsHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

public class ShareRoyaltyDetailsActivity extends RecyclerActivity {
    @Override
    protected void initView() {
        setTopTitle(R.string.shared_royalty_details);
        // The response is parsed as XResult wrapping an XPage of ShareRoyaltyDetailsEntity. This
        // is the same class bound to the holder on the next line, so every parsed item has a row
        // type.
        recycler.setTypeReference(new TypeReference<XResult<XPage<ShareRoyaltyDetailsEntity>>>() {});
        adapter.bindHolder(ShareRoyaltyDetailsEntity.class, ShareRoyaltyDetailsHolder.class);
        recycler.setUrl("https://app.payserver.example/index.php/app/yymember/sharedcommissiondetail");
    }
}
