/*
 * Shows a sample photo under a fixed title; tapping the image closes the screen and goes back.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;

/**
 * 样例
 */
public class ExampleActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        setTopTitle("图片样照");
    }

    @Override
    protected void initViews() {
        // The whole image is the close control, so no separate back button or listener setup is
        // needed.
        findViewById(R.id.image_example).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
