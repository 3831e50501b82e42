/*
 * Lists paged ManagementWholesalerEntity rows through the RecyclerActivity base and renders them
 * with ManagementStockistHolder, sending "type" "1". ManagementWholesalerActivity uses the same
 * entity and endpoint but a different holder and "type" "2".
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.ManagementWholesalerEntity;
import com.elvatra.mobilepay.holder.my.ManagementStockistHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 零售商管理
 */
public class ManagementStockistActivity extends RecyclerActivity {
    @Override
    protected void initView() {
        setTopTitle(R.string.stockist);

        recycler.setTypeReference(new TypeReference<XResult<XPage<ManagementWholesalerEntity>>>() {
        });
        adapter.bindHolder(ManagementWholesalerEntity.class, ManagementStockistHolder.class);
        recycler.setUrl("https://app.service.example/index.php/app/yymember/businessdetails");
        // This value picks the list served by the shared endpoint. The wholesaler screen sends "2"
        // to the same URL.
        recycler.put("type", "1");
    }
}
