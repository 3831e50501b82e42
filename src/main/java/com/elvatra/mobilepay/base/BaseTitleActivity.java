/*
 * Activity base class whose setContentView always runs initViews, initData and initListener, in
 * that order, right after the layout is set. Views are therefore found before data and listeners
 * use them.
 */
package com.elvatra.mobilepay.base;

import android.support.annotation.LayoutRes;

import com.elvatra.mobilepay.BaseActivity;

public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
        initListener();
    }

    protected abstract void initListener();
    protected abstract void initData();
    protected abstract void initViews();
}
