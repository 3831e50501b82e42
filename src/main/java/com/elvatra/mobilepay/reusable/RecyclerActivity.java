/*
 * Base screen for lists. onCreate loads the shared list layout, caches the recycler and its
 * adapter in protected fields, then calls the subclass's initView, so subclasses can use both
 * fields there. Every onResume, including the first one after creation, refreshes the list.
 */
package com.elvatra.mobilepay.reusable;

import android.os.Bundle;

import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * @列表公共类
 */
public abstract class RecyclerActivity extends BaseActivity {

    protected XRecyclerEntityView recycler; // 自定义RecyclerView控件
    protected XRecyclerViewAdapter adapter; // Adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle);
        recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
        adapter = recycler.getXRecyclerViewAdapter();
        initView();
    }

    /**
     * 刷新列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (recycler != null) {
            recycler.onRefresh();
        }
    }

    protected abstract void initView();
}
