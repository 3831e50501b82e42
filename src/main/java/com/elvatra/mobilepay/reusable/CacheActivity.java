package com.elvatra.mobilepay.reusable;

import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;

/**
 * Base for screens that build everything in initView(), which runs right after BaseActivity's
 * onCreate.
 */
public abstract class CacheActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so everything BaseActivity sets up there is ready inside
        // initView.
        initView();
    }

    protected abstract void initView();
}
