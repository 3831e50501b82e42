/*
 * Loads the picture of the serialized ad passed in the "data" extra into one image view.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.os.Bundle;
import android.widget.ImageView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.AdEntity;
import com.elvatra.mobilepay.utils.ImageUtil;

/**
 * 广告详情: the whole picture of the banner ad in "data".
 */
public class AdDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_picture_details);
        setTopTitle("广告详情");
        AdEntity entity = (AdEntity) getIntent().getSerializableExtra("data");
        // The ad's ad_code value is passed to ImageUtil as the image address.
        ImageUtil.getInstance().loadUrlImageGuCity(this, (ImageView) findViewById(R.id.image_ad), entity.getAd_code());
    }
}
