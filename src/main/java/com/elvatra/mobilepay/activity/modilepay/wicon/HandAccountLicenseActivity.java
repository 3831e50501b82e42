/*
 * Shows and replaces the hand-held account opening license photo. onCreate sets the layout.
 * initView reads "icon_path", then either shows that image with the hint hidden, or shows the
 * hint. Unlike the sibling photo pages, its callCamera listener posts a sticky IconEntity carrying
 * only the hand account license path and then closes the screen.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.set.IconEntity;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class HandAccountLicenseActivity extends CameraActivity {

    protected SimpleDraweeView icon;
    protected TextView text;
    /**
     * Image path from the "icon_path" extra. It is null when absent, which keeps the hint visible.
     */
    protected String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_account_license);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.handheld_account_opening_licenses);
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        if (!TextUtils.isEmpty(path)){
            text.setVisibility(View.GONE);
            // The relative path, such as "p.jpg", is appended to the fixed image host prefix.
            icon.setImageURI("http://img.example/" + path);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                IconEntity entity = new IconEntity();
                entity.setHandAccountLicense(path);
                // Sticky, so the earlier screen still receives the event after this one finishes.
                EventBus.getDefault().postSticky(entity);
                // Closes right after posting, so a single returned path ends the page.
                finish();
            }
        });
    }

    private void getData(){
        Bundle bundle = getDataFormIntent();
        if (bundle != null){
            path = bundle.getString("icon_path");
        }
    }
}
