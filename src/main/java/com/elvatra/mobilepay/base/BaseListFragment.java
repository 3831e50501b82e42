package com.elvatra.mobilepay.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.R;

/**
 * 列表fragment: the Fragment twin of BaseListActivity. Subclasses set up the list in initData and
 * load it in refreshData.
 */
public abstract class BaseListFragment extends Fragment {

    protected Activity context;
    protected XRecyclerEntityView recyclerView;
    protected XRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // context, recyclerView and adapter are set before initData runs, so subclasses can use
        // all three there.
        context = getActivity();
        recyclerView = (XRecyclerEntityView) view.findViewById(R.id.recycler);
        adapter = recyclerView.getXRecyclerViewAdapter();
        // This runs again each time the view is rebuilt, so initData runs again too.
        initData();
        return view;
    }

    /**
     * Loads on every resume, like BaseListActivity (autoRefresh loads only the first time).
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after onCreateView, so refreshData always finds initData's setup in
        // place, including on the first show.
        refreshData();
    }

    /**
     * 设置列表: url, parameters, type reference and holders
     */
    protected abstract void initData();

    /**
     * 加载列表
     */
    protected abstract void refreshData();
}
