/*
 * Lists the member accounts that joined through the user's share, optionally filtered by a mobile
 * number. Tapping the search field opens SearchShareActivity. The search text comes back as a
 * sticky SearchEntity that onResume applies as the "mobile" request parameter before refreshing
 * the list.
 */
package com.elvatra.mobilepay.activity.modilepay.my.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.SearchEntity;
import com.elvatra.mobilepay.entity.my.share.SharedAccountEntity;
import com.elvatra.mobilepay.holder.my.SharedAccountHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 入会账号
 */
public class SharedAccountActivity extends BaseActivity {
    protected TextView content;
    protected XRecyclerEntityView recycler;
    protected XRecyclerViewAdapter adapter;
    protected RelativeLayout layoutSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_account_x);
        content = (TextView) findViewById(R.id.content);
        recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
        adapter = recycler.getXRecyclerViewAdapter();
        initView();
    }

    protected void initView() {
        setTopTitle(R.string.my_shared_account);
        recycler.setTypeReference(new TypeReference<XResult<XPage<SharedAccountEntity>>>() {
        });
        adapter.bindHolder(SharedAccountEntity.class, SharedAccountHolder.class);
        recycler.setUrl("http://shop.example/index.php/app/yymember/getsharemember");

        // The field only opens the search screen; its text is filled in onResume from the returned
        // search.
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                startActivity(new Intent(this, SearchShareActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sticky event is removed right after reading, so each search is applied once. The
        // "mobile" parameter stays on the recycler for later refreshes until a new search
        // overwrites it.
        SearchEntity entity = EventBus.getDefault().getStickyEvent(SearchEntity.class);
        if (entity != null) {
            recycler.put("mobile", entity.getContent());
            content.setText(entity.getContent());
        }
        EventBus.getDefault().removeStickyEvent(SearchEntity.class);

        // The refresh runs on every resume, and it also performs the first load, because initView
        // sets the URL without starting a request.
        if (recycler != null) {
            recycler.onRefresh();
        }
    }
}
