/*
 * Loads paged lists from a URL like its entity-based sibling but parses raw JSON: the response's
 * data field may be an array of rows or an object holding page, totalPages and a nested data
 * array. Pulls and scroll-triggered loads both go through onLoadData, and onSuccess replaces or
 * appends rows. Unlike the entity view it has no request delegate and forwards no callbacks.
 */
package com.elvatra.framework.view.recyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.x;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class XRecyclerJsonView extends XRecyclerView implements XRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, XCallback.XCallbackJson {

    private String url;
    private Context mContext;
    private XRecyclerViewAdapter xRecyclerViewAdapter;

    protected int page = 1;
    protected int totalPages = 1;
    protected String method = "POST";
    ParamsMap paramsMap = new ParamsMap();

    public XRecyclerJsonView(Context context) {
        super(context);
        init();
    }

    public XRecyclerJsonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        xRecyclerViewAdapter = getXRecyclerViewAdapter();
        setOnLoadMoreListener(this);
    }

    protected void onLoadData(int page) {
        if (url == null) {
            LogUtil.d("请设置url");
        } else {
            paramsMap.put("page", "" + page);
            if ("GET".equals(method)) {
                x.http().get(mContext, url, paramsMap, this);
            } else {
                x.http().post(mContext, url, paramsMap, this);
            }
        }
    }

    public void put(String key, String val) {
        paramsMap.put(key, val);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void onRefresh() {
        // Turns off the adapter's load-more flag itself instead of calling the base onRefresh,
        // then asks for page 1.
        xRecyclerViewAdapter.setLoadMore(false);
        onLoadData(1);
    }

    @Override
    public void onLoadMore() {
        onLoadData(page + 1);
    }

    @Override
    public void onFinished() {
        onLoadFinished();
        // Load-more stays on unless the reported page equals totalPages: page 3 of 3 stops it,
        // page 2 of 3 keeps it.
        if (page == totalPages) {
            xRecyclerViewAdapter.setLoadMore(false);
        } else {
            xRecyclerViewAdapter.setLoadMore(true);
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        Object object = result.opt("data");
        // A response without data changes neither the rows nor the page counts.
        if (object != null) {
            JSONArray jsonArray = null;
            if (object instanceof JSONArray) {
                jsonArray = (JSONArray) object;
            } else if (object instanceof JSONObject) {
                JSONObject jsonObject = result.optJSONObject("data");
                if (jsonObject != null) {
                    // Missing page or totalPages fields count as 1, so a bare object is treated as
                    // a single first page.
                    page = jsonObject.optInt("page", 1);
                    totalPages = jsonObject.optInt("totalPages", 1);
                    jsonArray = jsonObject.optJSONArray("data");
                }
            }
            List list = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is still added as a row.
                    JSONObject jo = jsonArray.optJSONObject(i);
                    list.add(jo);
                }
            }
            // When data was a plain array, page keeps its previous value and picks the branch.
            if (page <= 1) {
                xRecyclerViewAdapter.setData(list);
            } else {
                xRecyclerViewAdapter.addAllData(list);
            }
        }
    }
}
