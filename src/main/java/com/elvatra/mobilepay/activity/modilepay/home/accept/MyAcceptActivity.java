/*
 * Lists the user's collection records under a header row of totals. The adapter picks holders by
 * item class: String header rows use AcceptTopHolder, and AcceptEntity rows use AcceptHolder. The
 * header shows "0.00" until getInfo succeeds. getInfo runs on every onResume and on
 * pull-to-refresh, and on code 0 it replaces both the list and the header.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XRecyclerView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.AcceptEntity;
import com.elvatra.mobilepay.entity.home.AcceptMoneyEntity;
import com.elvatra.mobilepay.holder.home.accept.AcceptHolder;
import com.elvatra.mobilepay.holder.home.accept.AcceptTopHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收款
 */
public class MyAcceptActivity extends BaseTitleActivity {
    private XRecyclerView recyclerView;
    private XRecyclerViewAdapter adapter;
    /**
     * Holds the last successful response.
     */
    private AcceptMoneyEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept);
        setTopTitle(R.string.my_accept);
    }

    @Override
    protected void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    @Override
    protected void initData() {
        // Bindings have to be registered before any header or data is set, because the adapter
        // chooses a holder by each item's class.
        adapter.bindHolder(String.class, AcceptTopHolder.class);
        adapter.bindHolder(AcceptEntity.class, AcceptHolder.class);
        List<String> list = new ArrayList<>();
        list.add("0.00");
        adapter.setHeader(list);
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the refresh spinner before the request starts. onFinished in getInfo hides it
        // again, whatever the response was.
        recyclerView.setRefreshing(true);
        getInfo();
    }

    /**
     * 获取信息
     */
    private void getInfo() {
        // Posts with no parameters and no loading dialog; the pull-to-refresh spinner serves as
        // the only progress indicator.
        x.http().post(context, "http://app.paysite.example/index.php/app/yymember/membercollectmoney", new ParamsMap(), null, new XCallback.XCallbackEntity<AcceptMoneyEntity>() {
            @Override
            public void onFinished() {
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(int code, String msg, AcceptMoneyEntity acceptMoneyEntity) {
                // A nonzero code leaves the previous list and header on screen unchanged.
                if (code == 0) {
                    entity = acceptMoneyEntity;
                    adapter.setData(acceptMoneyEntity.getList());
                    List<String> list = new ArrayList<>();
                    // The header is a single string of six amounts joined by commas, in the order
                    // total, sm, al, wx, yl, zk. For example,
                    // "100.00,20.00,30.00,40.00,10.00,0.00".
                    list.add(acceptMoneyEntity.getTotal_money() + "," + acceptMoneyEntity.getSm_money() + "," + acceptMoneyEntity.getAl_money() + "," + acceptMoneyEntity.getWx_money() + "," + acceptMoneyEntity.getYl_money() + "," + acceptMoneyEntity.getZk_money());
                    adapter.setHeader(list);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the JSON parser to read the response body as an XResult wrapping an
                // AcceptMoneyEntity, which supplies the code, msg and entity passed to onSuccess.
                return new TypeReference<XResult<AcceptMoneyEntity>>() {
                };
            }
        });
    }
}
