package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * What the list adapters share: one row per item of mList (none while it is null), the item's
 * position as its id, and an inflater for the rows.
 */
public abstract class MyAdapterListBase<T> extends BaseAdapter {

    protected List<T> mList;
    protected LayoutInflater inflater;

    protected MyAdapterListBase(List<T> mList, Context context) {
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move or are removed.
        return position;
    }
}
