/*
 * Lists the user's sale applications on the shared recycler screen: initView sets the title, tells
 * the recycler to parse paged SharedSaleEntity results, binds each entity to SharedSaleHolder and
 * sets the list endpoint.
 */
package com.elvatra.mobilepay.activity.modilepay.my.share;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.share.SharedSaleEntity;
import com.elvatra.mobilepay.holder.my.SharedSaleHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 首页==>我的==>分享==>申请==>我的申请销售
 *
 */

public class SharedSaleDetailsActivity extends RecyclerActivity {

    @Override
    protected void initView() {
        setTopTitle(R.string.my_shared_sale);
        recycler.setTypeReference(new TypeReference<XResult<XPage<SharedSaleEntity>>>() {
        });
        adapter.bindHolder(SharedSaleEntity.class, SharedSaleHolder.class);
        recycler.setUrl("http://api.shop.example/index.php/app/yyorders/getmyapplyforselllist");
    }

}
