/*
 * Collects front and back photos of an ID card into one CardIdEntity that is returned to the
 * caller. getData takes the entity from the intent, or a new one, and copies its face and back
 * paths into path and paths. The saved images are shown only when both paths are non-empty;
 * otherwise both hints are shown. Each of the two image views has its own camera callback, which
 * writes face or back into the shared entity and sets that entity as the result.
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
 * 身份证正反面照片
 */
public class UserIconActivity extends CameraActivity {

    /**
     * Back image path; path below holds the face image path.
     */
    private String paths;
    private TextView text;
    private SimpleDraweeView icon;
    private SimpleDraweeView icons;
    private TextView texts;
    private String path;
    private CardIdEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_icons);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.id_icon);
        // Runs before the visibility check so path and paths are already set.
        getData();

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        icons = (SimpleDraweeView) findViewById(R.id.icons);
        texts = (TextView) findViewById(R.id.texts);

        // Both paths are required: if only one side was saved, neither image is loaded and both
        // hints stay visible.
        if (!TextUtils.isEmpty(paths) && !TextUtils.isEmpty(path)) {
            icon.setImageURI("http://app.payserver.example/" + path);
            text.setVisibility(View.GONE);
            icons.setImageURI("http://app.payserver.example/" + paths);
            texts.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            texts.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String internetPath) {
                text.setVisibility(View.GONE);
                entity.setFace(internetPath);
                // Sends the whole entity, so a back path set earlier on this screen or passed in
                // by the caller is kept alongside the new face.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", entity));
            }
        });
        callCamera(icons, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String internetPath) {
                texts.setVisibility(View.GONE);
                entity.setBack(internetPath);
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", entity));
            }
        });
    }

    // 接收数据
    private void getData() {
        entity = (CardIdEntity) getIntent().getSerializableExtra("data");
        // A new entity has no face or back set, so the hints are shown.
        if (entity == null) entity = new CardIdEntity();
        path = entity.getFace();
        paths = entity.getBack();
    }

}
