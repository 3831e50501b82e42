/*
 * Lets the user show or take a photo of themselves holding their ID card, and returns it inside a
 * CardIdEntity. getData reads the entity passed in under "data", or starts a new one. The hint
 * text is visible unless paths holds an image path, in which case that image is loaded from the
 * server base address. When CameraActivity reports an uploaded path, it is stored as the hand-face
 * value and the whole entity is set as the result.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.CardIdEntity;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 手持与身份证合照
 */
public class IDIconActivity extends CameraActivity {

    private CardIdEntity entity;
    private String paths;
    private TextView text;
    private SimpleDraweeView icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_icons);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.hand_id);
        // Must run before the camera callback is attached, because onInternetPath writes into
        // entity.
        getData();

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        if (!TextUtils.isEmpty(paths)) {
            icon.setImageURI("http://app.payserver.example/" + paths);
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String internetPath) {
                text.setVisibility(View.GONE);
                entity.setHandFace(internetPath);
                // The result is set but the activity is not finished, so each later shot replaces
                // it and the caller receives the last one when the user leaves.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", entity));
            }
        });
    }


    // 接收数据
    private void getData() {
        entity = (CardIdEntity) getIntent().getSerializableExtra("data");
        if (entity == null) entity = new CardIdEntity();
    }

}
