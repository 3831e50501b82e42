/*
 * Shows one searched user's name and phone and a nested list of that user's entries through
 * MyAdapterSearchUser. Each bind builds a new adapter over the entry's list, and the rows it
 * creates report their checkbox changes straight to SearchUserActivity.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.key.SearchUserActivity;
import com.elvatra.mobilepay.entity.my.key.SearchUserOutEntity;
import com.elvatra.mobilepay.view.myview.MyListView;

/**
 * 账号查询Holder
 */
public class SearchUserHolder extends XViewHolder<SearchUserOutEntity> {

    MyListView listView;
    TextView name;

    private SearchUserActivity activity;
    SearchUserOutEntity entity;

    MyAdapterSearchUser adapterMy;

    public SearchUserHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_search_user, adapter);
        listView = (MyListView) itemView.findViewById(R.id.recycler);
        name = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void onBindViewHolder(SearchUserOutEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        if (mContext instanceof SearchUserActivity) {
            activity = (SearchUserActivity) mContext;
        }

        // getTitle must not return null; name and phone are joined by a tab.
        name.setText(entity.getTitle().getUser_name() + "\t" + entity.getTitle().getTel());

        // The holder's position is passed as the adapter's count argument.
        adapterMy = new MyAdapterSearchUser(itemData.getList(), mContext, position);

        listView.setAdapter(adapterMy);
    }
}
