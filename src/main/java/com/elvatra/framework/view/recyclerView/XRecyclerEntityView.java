/*
 * Loads paged lists from a URL into the inherited adapter, with responses already decoded into
 * entities. A refresh or scroll-triggered load calls onLoadData, which sends the shared paramsMap
 * plus a page number through a custom OnHttpRequest if one is set, else through x.http() as GET or
 * POST. onSuccess reads page counts from an XPage or takes a plain List, then replaces or appends
 * rows; onFinished ends the loading state and decides whether more pages may be requested. url
 * must be set before the first refresh, and an optional outside callback receives each result
 * after this view has handled it.
 */
package com.elvatra.framework.view.recyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.x;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class XRecyclerEntityView extends XRecyclerView implements XRecyclerView.OnLoadMoreListener, XCallback.XCallbackEntity {

    private Context mContext;
    private XRecyclerViewAdapter xRecyclerViewAdapter;
    private TypeReference mTypeReference;

    protected int page = 1;
    protected int totalPages = 1;
    protected String method = "POST";
    public ParamsMap paramsMap = new ParamsMap();
    private String url;

    public XRecyclerEntityView(Context context) {
        super(context);
        init();
    }

    public XRecyclerEntityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        xRecyclerViewAdapter = getXRecyclerViewAdapter();
        // A pull already reaches this class's onRefresh through the base listener, so the public
        // setOnRefreshListener is left free for outside callers.
        setOnLoadMoreListener(this);
    }

    public void onLoadData(int page) {
        if (url == null) {
            LogUtil.d("请设置url");
        } else {
            // Only page is rewritten per request; every other entry put into paramsMap stays for
            // later requests.
            paramsMap.put("page", "" + page);
            if(onHttpRequest != null) {
                onHttpRequest.onHttpRequest(mContext, url, paramsMap, this);
            } else if ("GET".equals(method)) {
                x.http().get(mContext, url, paramsMap, this);
            } else {
                x.http().post(mContext, url, paramsMap, this);
            }
        }
    }

    private OnHttpRequest onHttpRequest;

    public void setOnHttpRequest(OnHttpRequest onHttpRequest) {
        this.onHttpRequest = onHttpRequest;
    }

    //设置自定义请求代理
    public interface OnHttpRequest {
        void onHttpRequest(Context mContext,String url, ParamsMap paramsMap, XCallback.XCallbackEntity xCallbackEntity);
    }

    public void put(String key, String val) {
        paramsMap.put(key, val);
    }

    public void put(String key, int val) {
        paramsMap.put(key, "" + val);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        onLoadData(1);
    }

    @Override
    public void onLoadMore() {
        // page holds the number the last XPage reported; it is not advanced here, so a response
        // without an XPage leaves it unchanged.
        onLoadData(page + 1);
    }

    XCallback.XCallbackEntity xCallbackEntity;

    public void setxCallbackEntity(XCallback.XCallbackEntity xCallbackEntity) {
        this.xCallbackEntity = xCallbackEntity;
    }

    @Override
    public void onSuccess(int code, String msg, Object data) {
        List list = null;
        if (data instanceof XPage) {
            XPage xPage = (XPage) data;
            page = xPage.getPage();
            totalPages = xPage.getTotalPages();
            list = xPage.getData();
        } else if (data instanceof List) {
            list = (List) data;
        }
        // The page from the response chooses the branch: page 1 replaces all rows, page 3 appends
        // to them.
        if (page <= 1) {
            xRecyclerViewAdapter.setData(list);
        } else {
            xRecyclerViewAdapter.addAllData(list);
        }
        if (xCallbackEntity != null) {
            xCallbackEntity.onSuccess(code, msg, data);
        }
    }

    @Override
    public TypeReference getTypeReference() {
        return mTypeReference;
    }

    public void setTypeReference(TypeReference mTypeReference) {
        this.mTypeReference = mTypeReference;
    }

    @Override
    public void onFinished() {
        onLoadFinished();
        // With page 2 of 5, more may load; at 5 of 5, or after a plain List that leaves both
        // counts at 1, loading more is turned off.
        if (page >= totalPages) {
            xRecyclerViewAdapter.setLoadMore(false);
        } else {
            xRecyclerViewAdapter.setLoadMore(true);
        }
        if (xCallbackEntity != null) {
            xCallbackEntity.onFinished();
        }
    }
}
