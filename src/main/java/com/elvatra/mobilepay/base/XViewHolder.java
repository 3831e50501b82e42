/*
 * Generic holder that inflates one item view from a layout and receives its click events through
 * this object's onClick. Subclasses implement onBindView to find child views and onBindData to
 * fill them for a position in a list.
 */
package com.elvatra.mobilepay.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class XViewHolder<T> implements View.OnClickListener {

    protected ViewGroup viewGroup;
    protected Context mContext;
    protected View rootView;

    /**
     * rootView stays null with this constructor, so the subclass must create and assign the view
     * itself.
     */
    public XViewHolder(ViewGroup viewGroup){
        mContext = viewGroup.getContext();
        this.viewGroup = viewGroup;
    }

    public XViewHolder(ViewGroup viewGroup, int layoutRes){
        this(viewGroup);

        // Inflated with the parent so the parent's layout parameters apply, but not attached; the
        // caller adds the view.
        rootView = LayoutInflater.from(mContext).inflate(layoutRes, viewGroup, false);
        rootView.setOnClickListener(this);
    }

    public abstract void onBindData(int position,List<T> list);

    public abstract void onBindView(View rootView);

    public View getRootView() {
        return rootView;
    }
}
