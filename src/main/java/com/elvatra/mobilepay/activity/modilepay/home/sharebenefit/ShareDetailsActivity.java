/*
 * Lists benefit records in a paged recycler; the string "type" extra, "1" to "4" as sent by
 * BenefitActivity, picks both the screen title and the "type" request parameter.
 */
package com.elvatra.mobilepay.activity.modilepay.home.sharebenefit;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.entity.my.KuGuDetailsEntity;
import com.elvatra.mobilepay.entity.my.KuGuDetailsHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 【分润充值酷购仓】
 */
public class ShareDetailsActivity extends RecyclerActivity {

    @Override
    protected void initView() {
        setTitle();
        // The type reference and holder binding make the recycler parse each page into
        // KuGuDetailsEntity items and render each one with KuGuDetailsHolder.
        recycler.setTypeReference(new TypeReference<XResult<XPage<KuGuDetailsEntity>>>() {
        });

        adapter.bindHolder(KuGuDetailsEntity.class, KuGuDetailsHolder.class);

        recycler.setUrl("http://app.example/index.php/app/yymember/getFenrunList");
        recycler.put("type", getIntent().getStringExtra("type"));
    }

    private void setTitle() {
        // "1" and "3" share one title and "2" and "4" the other; any other value finishes the
        // activity.
        switch (getIntent().getStringExtra("type")) {
            case "1":
                setTopTitle("可用劵");
                break;
            case "2":
                setTopTitle("待用劵");
                break;
            case "3":
                setTopTitle("可用劵");
                break;
            case "4":
                setTopTitle("待用劵");
                break;
            default:
                finish();
                break;
        }
    }
}
