/*
 * Shows a fixed sample of a hand-held card photo from its layout and sets the title; it loads no
 * data, and its params, listener and click hooks are empty.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank.addbank;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;

/**
 * 手持卡照片样例
 */

public class SamplePhotoActivity extends XBaseActivity {
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_sample_photo_r);
    }

    @Override
    protected void initView() {
        setTopTitle(getString(R.string.hand_cards));
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }
}
