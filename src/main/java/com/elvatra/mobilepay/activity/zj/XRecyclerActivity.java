/*
 * Base screen for a single refreshable list. It sets the shared recycler layout and takes the list
 * view and its adapter in initView. It calls autoRefresh on every resume, so the data reloads each
 * time the screen comes back to the front.
 */
package com.elvatra.mobilepay.activity.zj;

import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.R;

public abstract class XRecyclerActivity extends XBaseActivity {

    public XRecyclerEntityView recyclerView;
    public XRecyclerViewAdapter adapter;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_recycle);
    }

    @Override
    protected void initView() {
        recyclerView = (XRecyclerEntityView) findViewById(R.id.recycler);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.autoRefresh();
    }
}
