/*
 * Shows a paged news list filtered by a fixed type value. The list base class does the fetching,
 * paging and refreshing, so initData only sets up parsing, the endpoint, the query and how each
 * row is drawn.
 */
package com.elvatra.mobilepay.fragment.home.news;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.base.BaseListFragment;
import com.elvatra.mobilepay.holder.home.news.NewsHolder;
import com.elvatra.mobilepay.model.home.NewsEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 健康头条
 */
public class NewsPublicNewsFragment extends BaseListFragment {
    @Override
    protected void initData() {
        // The anonymous subclass keeps the nested generic type, so each response deserializes into
        // a page of news entries.
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<NewsEntity>>>() {
        });
        //2健康头条 1交易新闻
        recyclerView.setUrl("https://api.example/index.php/app/yymember/getmembermassage");
        recyclerView.put("type", "2");
        adapter.bindHolder(NewsEntity.class, NewsHolder.class);
    }

    @Override
    protected void refreshData() {
        recyclerView.autoRefresh();
    }
}
