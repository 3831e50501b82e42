/*
 * Shows a paged record list whose title and request are chosen by the "type" extra. The extra must
 * equal one of two constants. Both cases use the same URL and the same entity and holder types and
 * differ only in the "type" parameter, "1" or "2". The list reloads each time the screen resumes.
 */
package com.elvatra.mobilepay.activity.modilepay.my;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.entity.my.KuGuDetailsEntity;
import com.elvatra.mobilepay.entity.my.KuGuDetailsHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class ListActivity extends XBaseActivity {

    //谷库明细
    public static final String VALUE_ALREADY = "谷库明细";
    //消费库明细
    public static final String VALUE_WAIT = "消费库明细";

    /**
     * Owns the request settings (URL, parameters, parse type) and loads the pages.
     */
    protected XRecyclerEntityView recycler;
    /**
     * Taken from the recycler, so it belongs to that view rather than being created here.
     */
    protected XRecyclerViewAdapter adapter;

    @Override
    protected void onCreate() {
        // The layout must contain R.id.recycler, because initView looks it up.
        setContentView(R.layout.activity_recycle);
    }

    @Override
    protected void initView() {
        recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
        adapter = recycler.getXRecyclerViewAdapter();
    }

    @Override
    protected void initParams() {
        // A "type" extra equal to neither constant matches no case, so no title, URL or holder is
        // set.
        switch (getType()) {
            case VALUE_ALREADY:
                // The extra string itself becomes the title, so the constants double as visible
                // text.
                setTopTitle(getType());
                recycler.setTypeReference(new TypeReference<XResult<XPage<KuGuDetailsEntity>>>() {
                });
                adapter.bindHolder(KuGuDetailsEntity.class, KuGuDetailsHolder.class);
                recycler.setUrl("http://app.payservice.example/index.php/app/yymember/getMoneyRecordList");
                // This request parameter is the only difference from the other case, which sends
                // "2".
                recycler.put("type", "1");
                break;
            case VALUE_WAIT:
                setTopTitle(getType());
                recycler.setTypeReference(new TypeReference<XResult<XPage<KuGuDetailsEntity>>>() {
                });
                adapter.bindHolder(KuGuDetailsEntity.class, KuGuDetailsHolder.class);
                recycler.setUrl("http://app.payservice.example/index.php/app/yymember/getMoneyRecordList");
                recycler.put("type", "2");
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    public void onResume() {
        // Triggers a reload on every resume, including the first, so the list reflects changes
        // made on other screens.
        recycler.autoRefresh();
        super.onResume();
    }

    /**
     * Reads the extra on each call rather than caching it.
     */
    private String getType() {
        return getIntent().getStringExtra("type");
    }
}
