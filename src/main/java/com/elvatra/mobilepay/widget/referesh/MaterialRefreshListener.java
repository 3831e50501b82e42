/*
 * Refresh callbacks for MaterialRefreshLayout. Subclasses must implement onRefresh, while the
 * load-more and finish hooks default to doing nothing.
 */
package com.elvatra.mobilepay.widget.referesh;

/**
 * MaterialRefreshLayout的刷新回调
 */
public abstract class MaterialRefreshListener {

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 刷新完成的回调
     */
    public void onfinish() {
    }
}
