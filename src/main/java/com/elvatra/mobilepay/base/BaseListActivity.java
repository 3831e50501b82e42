/*
 * Activity base class for a single refreshable list. It sets the default list layout unless custom
 * is true. Setting the layout triggers initViews, which finds the recycler view and its adapter.
 * The list refreshes itself each time the activity resumes.
 */
package com.elvatra.mobilepay.base;

import android.os.Bundle;

import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.R;

public class BaseListActivity extends BaseTitleActivity {
    /**
     * A subclass must set this before super.onCreate, for example in a field initializer, and then
     * supply its own layout containing recycle_view.
     */
    protected boolean custom;

    protected XRecyclerEntityView recyclerView;
    protected XRecyclerViewAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!custom){
            setContentView(R.layout.activity_base_list);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        recyclerView= (XRecyclerEntityView) findViewById(R.id.recycle_view);
        adapter=recyclerView.getXRecyclerViewAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so data is reloaded when the user returns from another screen;
        // recyclerView must be found by then.
        recyclerView.autoRefresh();
    }
}
