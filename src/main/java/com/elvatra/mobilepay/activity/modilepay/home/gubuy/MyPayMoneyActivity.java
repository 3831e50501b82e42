/*
 * Shows payment records as a paged list under a header row. A refresh (pull-down or each onResume)
 * sets page to 1, and getInfo's response replaces the list. A load-more request raises page and
 * appends the new rows. Each successful response updates totalPages. When a request ends,
 * onFinished posts to the handler to stop the matching spinner, and moves page back when an
 * appended page did not load.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.view.recyclerView.XRecyclerView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.PayMoneyEntity;
import com.elvatra.mobilepay.holder.home.gubuy.PayMoneyHolder;
import com.elvatra.mobilepay.holder.home.gubuy.PayMoneyTopHolder;
import com.elvatra.mobilepay.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的付款记录界面
 */
public class MyPayMoneyActivity extends BaseTitleActivity {

    private XRecyclerView recyclerView;
    private XRecyclerViewAdapter adapter;
    /**
     * Page count from the last successful response. Load-more only goes ahead while page is below
     * it, so with the starting value of 1 no extra page is requested before a response arrives.
     */
    private int totalPages = 1;
    /**
     * The 1-based page being requested. Refresh and onResume reset it to 1, load-more raises it,
     * and onFinished lowers it again when that later page fails to load.
     */
    private int page = 1;
    /**
     * Rows handed to the adapter. A page 1 response replaces the whole list; later pages are
     * appended to it.
     */
    private List<PayMoneyEntity> payMoneyEntities;

    /**
     * Created on the activity's thread, so getInfo's onFinished stops the refresh spinner (what 0)
     * or ends the load-more state (what 1) on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    recyclerView.setRefreshing(false);
                    break;
                case 1:
                    adapter.setLoadMore(false);
                    recyclerView.onLoadFinished();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list_2);
        setTopTitle(R.string.my_pay);

    }

    @Override
    protected void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    @Override
    protected void initData() {
        // String items render with the top holder and PayMoneyEntity items with the row holder.
        // The header list holds one fixed zero-amount string.
        adapter.bindHolder(String.class, PayMoneyTopHolder.class);
        adapter.bindHolder(PayMoneyEntity.class, PayMoneyHolder.class);
        List data = new ArrayList();
        data.add("￥0.00");
        adapter.setHeader(data);

        // Exists before any response arrives; a page 1 response swaps it for a freshly parsed
        // list.
        payMoneyEntities = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                getInfo();
            }
        });

        recyclerView.setOnLoadMoreListener(new XRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and page 2, page becomes 3 and is fetched. At page 3
                // nothing is requested.
                if (page < totalPages) {
                    adapter.setLoadMore(true);
                    page++;
                    getInfo();
                }
            }
        });
    }

    /**
     * Posts type 2 and the current page. A code 0 response carries data.totalPages and the rows in
     * data.data.list. Page 1 parses the whole array at once; later pages parse each element and
     * append it. The adapter is refreshed after either path.
     */
    private void getInfo() {
        String url = "https://app.paybill.example/index.php/app/yyshop/getmybill";
        ParamsMap map = new ParamsMap();
        map.put("type", 2);
        map.put("page", page);
        x.http().post(context, url, map, null, new XCallback.XCallbackJson() {
            // Set only when a code 0 response has been parsed through to the adapter update.
            // onFinished reads it to decide whether to undo the page increment.
            private boolean loaded;

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    if (code == 0) {// 成功
                        JSONObject object = data.getJSONObject("data");
                        totalPages = object.getInt("totalPages");
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                        if (page == 1) {
                            payMoneyEntities = JSONUtils.getInstance().getArray(PayMoneyEntity.class, jsonArray.toString());
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                PayMoneyEntity entity = JSONUtils.getInstance().getObject(PayMoneyEntity.class, obj.toString());
                                payMoneyEntities.add(entity);
                            }
                        }
                        adapter.setData(payMoneyEntities);
                        adapter.notifyDataSetChanged();
                        loaded = true;

                    }
                } catch (JSONException e) {
                    // A missing key lands here and leaves loaded false, so a failed later page is
                    // requested again as the same page next time.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // Page 1 requests come from refresh or onResume, so they stop the refresh spinner;
                // later pages end the load-more state instead. Example: a load-more to page 3
                // fails, page drops back to 2, and the next scroll asks for page 3 again.
                if (page == 1) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                    if (!loaded) {
                        page--;
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Showing the spinner is paired with a page 1 request, like a pull-to-refresh; on the
        // first resume this is the first fetch.
        recyclerView.setRefreshing(true);
        page = 1;
        getInfo();
    }
}
