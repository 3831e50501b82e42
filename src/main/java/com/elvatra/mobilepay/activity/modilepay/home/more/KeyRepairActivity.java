/*
 * Sets a layout and title in onCreate and then calls initView, whose body is empty, so the screen
 * shows only the layout's own content.
 */
package com.elvatra.mobilepay.activity.modilepay.home.more;

import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * 一键修复可用额度
 */
public class KeyRepairActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_repair);
        setTopTitle(R.string.one_key_repair);
        initView();
    }

    private void initView() {
    }
}
