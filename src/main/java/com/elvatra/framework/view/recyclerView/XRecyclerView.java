/*
 * Wraps a RecyclerView it creates itself in a pull-to-refresh layout and adds scroll-triggered
 * paging on top. A pull reaches the internal listener from init, which runs this class's onRefresh
 * (overridden by subclasses to start a load) and then any outside refresh listener. While
 * scrolling, once the last visible row nears the end and the adapter's load-more flag is on,
 * onLoadMoreListener is called once. isLoad then blocks repeats until onLoadFinished, which
 * subclasses call when a request ends and which also hides the refresh spinner.
 */
package com.elvatra.framework.view.recyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.elvatra.framework.R;
import com.elvatra.framework.utils.XResUtil;

/**
 * RecyclerView 刷新
 */
public class XRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    protected XRecyclerViewAdapter mXRecyclerViewAdapter;
    protected MyRecyclerView mRecyclerView;

    private RecyclerView.LayoutManager layout;

    protected boolean isFreshed = false;
    /**
     * True from a load-more call until onLoadFinished, so scrolling near the end does not fire a
     * second request.
     */
    private boolean isLoad;

    protected OnRefreshListener onRefreshListener;
    protected OnLoadMoreListener onLoadMoreListener;

    public XRecyclerView(Context context) {
        super(context);
        init();
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registers through super because this class's setOnRefreshListener only stores the
        // outside listener; the internal one runs onRefresh first, then that listener.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                XRecyclerView.this.onRefresh();
                if(onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
        //创建RecyclerView
        mRecyclerView = new MyRecyclerView(getContext());
        // -1 is MATCH_PARENT, so the list fills the layout in both directions.
        addView(mRecyclerView, -1, -1);
        // 颜色设定
        setColorSchemeColors(
                XResUtil.getAttrColor(getContext(), R.attr.colorPrimary),
                XResUtil.getAttrColor(getContext(), R.attr.colorPrimaryDark),
                XResUtil.getAttrColor(getContext(), R.attr.colorAccent));

        //初始化线性布局管理器
        layout = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layout);
        //设置adapter
        mXRecyclerViewAdapter = new XRecyclerViewAdapter();
        mRecyclerView.setAdapter(mXRecyclerViewAdapter);
        initOnScrollListener();
    }

    /**
     * Runs only the first time: setRefreshing(true) shows the spinner, and onRefresh is called
     * directly rather than through the outside refresh listener.
     */
    public void autoRefresh() {
        if(!isFreshed) {
            setRefreshing(true);
            onRefresh();
            isFreshed = true;
        }
    }

    private void initOnScrollListener() {
        // 设置滚动监听器
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mScrollListener != null) {
                    mScrollListener.onScrolled(recyclerView, dx, dy);
                }
                // Paging is checked only while no refresh runs and the adapter allows more pages;
                // onRefresh clears that flag first.
                if (!isRefreshing() && mXRecyclerViewAdapter.isLoadMore()) {
                    if (layout != null && layout instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int spc = 1;
                        // GridLayoutManager extends LinearLayoutManager, so grids pass the check
                        // above and widen the end window to one row of spans.
                        if (linearLayoutManager instanceof GridLayoutManager) {
                            spc = ((GridLayoutManager) linearLayoutManager).getSpanCount();
                        }
                        // With 20 items in a list, the load fires once index 19 is visible; in a
                        // 3-span grid, once index 17 is; dy >= 0 ignores upward scrolls.
                        if (lastVisibleItem >= totalItemCount - spc && dy >= 0) {
                            if (onLoadMoreListener != null && !isLoad && !isRefreshing()) {
                                onLoadMoreListener.onLoadMore();
                                isLoad = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * The outside listener is fed from the internal one, so it receives scroll events without
     * replacing load-more detection.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Returning false refuses nested scrolls started by the child list.
        return false;
    }

    public void setLayout(RecyclerView.LayoutManager layout) {
        // Replaces only the field the load-more check reads; the list's own layout manager is set
        // through getRecyclerView().
        this.layout = layout;
    }

    public RecyclerView.LayoutManager getLayout() {
        return layout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private class XPageUtil implements OnLoadMoreListener, OnRefreshListener {

        Context mContext;
        XRecyclerView mXRecyclerView;

        public XPageUtil(Context context, XRecyclerView xRecyclerView) {
            mContext = context;
            mXRecyclerView = xRecyclerView;
            mXRecyclerView.setOnLoadMoreListener(this);
            mXRecyclerView.setOnRefreshListener(this);
        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onRefresh() {

        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public XRecyclerViewAdapter getXRecyclerViewAdapter() {
        return mXRecyclerViewAdapter;
    }

    @Override
    public void onRefresh() {
        // Turning load-more off during a refresh keeps the scroll check from starting a load-more
        // while the refresh runs.
        mXRecyclerViewAdapter.setLoadMore(false);
    }

    public void onLoadFinished() {
        // Clearing isLoad re-enables load-more triggering, and stopping the spinner ends a pull or
        // an autoRefresh.
        isLoad = false;
        setRefreshing(false);
    }
}
