/*
 * Shows a single help image and closes the screen when it is tapped. initParams chooses the
 * picture from the int extra "type": 0 or absent gives pic_zfb, and any other value gives
 * pic_weixin. The image view is looked up in initView, so that has to run before initListener and
 * initParams.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.view.View;
import android.widget.ImageView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.SharedActivity;

public class HelpActivity extends SharedActivity {
    private ImageView mImageHelp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_help);
        setTopTitle("使用指南");
        mImageHelp = (ImageView) findViewById(R.id.image_help);
    }

    @Override
    protected void initListener() {
        mImageHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initParams() {
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mImageHelp.setImageResource(R.mipmap.pic_zfb);
        } else {
            mImageHelp.setImageResource(R.mipmap.pic_weixin);
        }
    }
}
