/*
 * Shows a paged news list with the fixed type "1". It shares its endpoint, parsing and row holder
 * with NewsPublicNewsFragment, which sends "2".
 */
package com.elvatra.mobilepay.fragment.home.news;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.holder.home.news.NewsHolder;
import com.elvatra.mobilepay.model.home.NewsEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 交易新闻
 */
public class NewsTradeFragment extends BaseListFragment {
    @Override
    protected void initData() {
        // The anonymous subclass keeps the nested generic type, so each response deserializes into
        // a page of news entries.
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<NewsEntity>>>() {
        });
        //1交易新闻 2健康头条
        recyclerView.setUrl("https://api.example/index.php/app/yymember/getmembermassage");
        recyclerView.put("type", "1");
        adapter.bindHolder(NewsEntity.class, NewsHolder.class);
    }

    @Override
    protected void refreshData() {
        // Refresh is handed entirely to the list view's own auto-refresh.
        recyclerView.autoRefresh();
    }
}
