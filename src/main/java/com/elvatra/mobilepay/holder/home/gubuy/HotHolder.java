/*
 * Inflates the item_hot layout as a row that binds no data and adds no listeners of its own.
 */
package com.elvatra.mobilepay.holder.home.gubuy;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;

public class HotHolder extends XViewHolder {
    public HotHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_hot, adapter);
    }
}
