/*
 * Supplies the header view for a RecyclerView position and can be told to invalidate.
 */
package com.elvatra.framework.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderProvider {

    View getHeader(RecyclerView parent, int position);

    void invalidate();

}
