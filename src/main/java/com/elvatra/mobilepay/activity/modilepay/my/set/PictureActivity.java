/*
 * Shows a single remote photo below the title that is passed in the intent, beside a bundled
 * sample image. The "data" extra is a URL that ImageUtil loads into the background view. The title
 * also picks the sample: "手持身份证" selects one picture, and any other title selects the other.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.utils.ImageUtil;

/**
 * 照片展示
 */
public class PictureActivity extends BaseTitleActivity {

    protected ImageView imageBg, imageExample;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_picture);
    }

    @Override
    protected void initViews() {
        imageBg = (ImageView) findViewById(R.id.image_bg);
        imageExample = (ImageView) findViewById(R.id.image_example);
    }

    @Override
    protected void initData() {
        setTopTitle(getIntent().getStringExtra("title"));
        ImageUtil.getInstance().loadUrlImage(context, imageBg, getIntent().getStringExtra("data"));
        // The match is exact, so a null or different title falls through to the second sample.
        if (TextUtils.equals("手持身份证", getIntent().getStringExtra("title"))) {
            imageExample.setImageResource(R.mipmap.pic_yangzao3);
        } else {
            imageExample.setImageResource(R.mipmap.pic_yangzao4);
        }
    }

    @Override
    protected void initListener() {

    }

}
