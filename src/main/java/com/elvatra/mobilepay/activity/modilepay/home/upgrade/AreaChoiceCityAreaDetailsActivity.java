package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * 区域详情, opened from the area pickers' apply bar. Its callers pass no area, so it has nothing
 * to load and shows only its title.
 */
public class AreaChoiceCityAreaDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of the content comes from the layout. Nothing is read from the intent.
        setContentView(R.layout.activity_area_apply_details);
        setTopTitle("区域详情");
    }
}
