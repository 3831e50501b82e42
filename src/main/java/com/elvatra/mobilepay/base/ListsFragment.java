/*
 * Fragment base class that shows a single refreshable list. onCreateView inflates the list layout,
 * finds the recycler and its adapter, and then calls the subclass hooks initView, initParams and
 * initListener in that order. onResume refreshes the list, so data is loaded again each time the
 * fragment becomes visible.
 */
package com.elvatra.mobilepay.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * 列表fragment
 */
public abstract class ListsFragment extends Fragment{
    /**
     * Stays null when the host activity is not a BaseActivity, so subclasses must check it before
     * use.
     */
    protected BaseActivity activity;
    protected XRecyclerEntityView recycler;
    protected XRecyclerViewAdapter adapter;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        view = inflater.inflate(R.layout.fragment_list, null);

        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        recycler=(XRecyclerEntityView) view.findViewById(R.id.recycler);
        // recycler and adapter are set before the hooks run, so initView can configure them
        // directly.
        adapter = recycler.getXRecyclerViewAdapter();

        initView();
        initParams();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(recycler!=null){
            // Refreshes on every resume, including the first one; the null check covers a resume
            // where no view was created.
            recycler.onRefresh();
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    protected abstract void initParams();

    /**
     * 加载监听事件
     */
    protected abstract void initListener();


}
