/*
 * Base RecyclerView row: it builds or takes the row view, keeps the adapter and the row's context,
 * and makes itself the click listener of the whole row. Subclasses then only override
 * onBindViewHolder to show data and onClick to react to a tap.
 */
package com.elvatra.framework.view.recyclerView;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * XRecyclerViewAdapter 的列表项. 子类提供构造方法 (ViewGroup, RecyclerView.Adapter),
 * 在 onBindViewHolder 中显示数据; 点击整行会调用 onClick.
 */
public class XViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context mContext;
    protected RecyclerView.Adapter adapter;
    /**
     * 在列表中的位置 (包括头部)
     */
    protected int position;

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; parent only
     * supplies the layout params and the context.
     */
    public XViewHolder(ViewGroup parent, @LayoutRes int layoutRes, RecyclerView.Adapter adapter) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), adapter);
    }

    public XViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
        mContext = itemView.getContext();
        itemView.setOnClickListener(this);
    }

    public void onBindViewHolder(T itemData) {
    }

    @Override
    public void onClick(View v) {
    }
}
