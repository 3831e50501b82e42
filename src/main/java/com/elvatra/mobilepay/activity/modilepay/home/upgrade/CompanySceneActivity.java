/*
 * Screen for picking the company scene photo. If the path is non-empty, the image is loaded from
 * the server host plus that relative path and the hint text is hidden. Each photo the camera
 * helper returns is set as the result.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 公司场景
 */
public class CompanySceneActivity extends CameraActivity {
    protected String path;
    protected SimpleDraweeView icon;
    protected TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secenario);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.company_scene);
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        // An empty or null path keeps the hint text visible and the image is not loaded.
        if (!TextUtils.isEmpty(path)){
            text.setVisibility(View.GONE);
            icon.setImageURI("http://app.upgrade-server.example/" + path);
        }else {
            text.setVisibility(View.VISIBLE);
        }
        // The listener's path parameter hides the field of the same name; it becomes the result
        // extra "data", and a later photo replaces the earlier result.
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", path));
            }
        });
    }

    private void getData() {
    }
}
