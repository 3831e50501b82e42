/*
 * Shows the empty-list tip row from a layout named nodata_tips_view, looked up by name in the
 * app's package at runtime; without one, getIdentifier returns 0 and inflating fails.
 */
package com.elvatra.framework.view.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 在应用中定义名为 nodata_tips_view.xml 的布局可以定制无数据的提示
 */
public class XNoDataTipsHolder extends XViewHolder {


    public XNoDataTipsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(parent.getContext().getResources().getIdentifier
                ("nodata_tips_view", "layout", parent.getContext().getPackageName()), parent, false), adapter);

    }
}
