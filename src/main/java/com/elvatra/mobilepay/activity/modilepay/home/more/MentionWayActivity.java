/*
 * Sets a layout and title in onCreate and then calls initView, whose body is empty, so the screen
 * shows only the layout's own content.
 */
package com.elvatra.mobilepay.activity.modilepay.home.more;

import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * 提额方法
 */
public class MentionWayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mention_way);
        setTopTitle(R.string.mention_way);
        initView();
    }

    private void initView() {
    }
}
