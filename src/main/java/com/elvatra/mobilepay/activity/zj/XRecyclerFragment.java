/*
 * Fragment base for a single refreshable list. It inflates fragment_list as the root view and
 * takes the list view and its adapter in initView. It calls autoRefresh on every resume, which
 * relies on initView having already run during onCreateView.
 */
package com.elvatra.mobilepay.activity.zj;

import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.R;

public abstract class XRecyclerFragment extends XBaseFragment {

    public XRecyclerEntityView recyclerView;
    public XRecyclerViewAdapter adapter;

    @Override
    protected void onCreateView() {
        setRootView(R.layout.fragment_list);
    }

    @Override
    protected void initView() {
        recyclerView = (XRecyclerEntityView) findViewById(R.id.recycler);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.autoRefresh();
    }
}
