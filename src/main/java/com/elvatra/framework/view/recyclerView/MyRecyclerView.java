/*
 * Adds nothing to RecyclerView; with only a Context constructor it can be created in code but not
 * inflated from XML.
 */
package com.elvatra.framework.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * XRecyclerView 里的列表
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }
}
