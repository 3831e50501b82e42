/*
 * Shows the same paged news list as the type-filtered sibling fragments, but puts no type
 * parameter on the request; parsing, endpoint and row holder are otherwise identical.
 */
package com.elvatra.mobilepay.fragment.home.news;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.holder.home.news.NewsHolder;
import com.elvatra.mobilepay.model.home.NewsEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 全部新闻
 */
public class NewsTotalFragment extends BaseListFragment {
    @Override
    protected void initData() {
        // The anonymous subclass keeps the nested generic type, so pages deserialize into news
        // entries.
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<NewsEntity>>>() {
        });
        recyclerView.setUrl("https://api.example/index.php/app/yymember/getmembermassage");
        adapter.bindHolder(NewsEntity.class, NewsHolder.class);
    }

    @Override
    protected void refreshData() {
        // Refresh is handed entirely to the list view's own auto-refresh.
        recyclerView.autoRefresh();
    }
}
