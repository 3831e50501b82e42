/*
 * Static screen that shows the sample-photo layout under the hand_cards title string, with no
 * parameters, listeners or click handling.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;

/**
 * 样片
 */
public class SamplePhotoActivity extends XBaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_sample_photo);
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
