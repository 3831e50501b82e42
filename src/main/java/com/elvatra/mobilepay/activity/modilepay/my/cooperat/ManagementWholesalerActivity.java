/*
 * Lists paged ManagementWholesalerEntity rows through the RecyclerActivity base and renders them
 * with ManagementWholesalerHolder, sending "type" "2". ManagementStockistActivity shares the
 * entity and endpoint but uses its own holder and "type" "1".
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.ManagementWholesalerEntity;
import com.elvatra.mobilepay.holder.my.ManagementWholesalerHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 批发商管理
 */
public class ManagementWholesalerActivity extends RecyclerActivity {
    @Override
    protected void initView() {
        setTopTitle(R.string.wholesaler);

        recycler.setTypeReference(new TypeReference<XResult<XPage<ManagementWholesalerEntity>>>() {
        });
        adapter.bindHolder(ManagementWholesalerEntity.class, ManagementWholesalerHolder.class);
        recycler.setUrl("https://app.service.example/index.php/app/yymember/businessdetails");
        // This value picks the list served by the shared endpoint. The stockist screen sends "1"
        // to the same URL.
        recycler.put("type", "2");
    }
}
