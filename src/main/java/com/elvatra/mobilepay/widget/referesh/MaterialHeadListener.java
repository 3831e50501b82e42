/*
 * Callback interface for a header driven by a MaterialRefreshLayout: begin, pull and release with
 * a fraction, refreshing, and onComlete.
 */
package com.elvatra.mobilepay.widget.referesh;

public interface MaterialHeadListener {
    void onBegin(MaterialRefreshLayout materialRefreshLayout);

    void onPull(MaterialRefreshLayout materialRefreshLayout, float fraction);

    void onRelease(MaterialRefreshLayout materialRefreshLayout, float fraction);

    void onRefreshing(MaterialRefreshLayout materialRefreshLayout);

    void onComlete(MaterialRefreshLayout materialRefreshLayout);
}
