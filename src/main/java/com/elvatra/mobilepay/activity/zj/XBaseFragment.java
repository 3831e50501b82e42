/*
 * Fragment counterpart of the same setup order. onCreateView stores the inflater, runs
 * onCreateView(), initView, initParams and initListener, and returns rootView. Subclasses must
 * call setRootView inside onCreateView(), because both findViewById and the returned view read
 * rootView. Clicks are passed on by view id.
 */
package com.elvatra.mobilepay.activity.zj;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class XBaseFragment extends Fragment implements View.OnClickListener {

    protected View rootView;
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        onCreateView();
        initView();
        initParams();
        initListener();
        return rootView;
    }

    protected abstract void onCreateView();

    protected abstract void initView();

    protected abstract void initParams();

    protected abstract void initListener();

    protected void addTestData() {

    }

    protected void setRootView(int layoutId) {
        // Inflating with a null parent means the layout root's XML layout parameters are not
        // applied from a container.
        rootView = inflater.inflate(layoutId, null);
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View view) {
        onClick(view.getId());
    }

    protected abstract void onClick(int id);

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
