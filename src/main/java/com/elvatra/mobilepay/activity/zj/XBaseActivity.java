/*
 * Fixes the setup order for subclasses: after the parent onCreate, the hooks onCreate(), initView,
 * initParams and initListener run in that sequence, so views exist before parameters and listeners
 * are applied. Clicks that reach onClick(View) go to the parent first and are then passed on by
 * view id.
 */
package com.elvatra.mobilepay.activity.zj;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mobilepay.BaseActivity;

public abstract class XBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
        initView();
        initParams();
        initListener();
    }

    protected abstract void onCreate();

    protected abstract void initView();

    protected abstract void initParams();

    protected abstract void initListener();

    protected void analysisContent() {

    }

    protected void addTestData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        onClick(view.getId());
    }

    protected abstract void onClick(int id);
}
