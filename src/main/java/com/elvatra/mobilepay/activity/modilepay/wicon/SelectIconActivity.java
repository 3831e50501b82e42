/*
 * Generic single-picture screen whose title, hint text and current picture path all come from
 * intent extras. The picture is loaded under the server URL prefix when a path exists; otherwise
 * the hint stays visible. Once callCamera reports a new path, the screen hands it back to its
 * caller as the "path" extra with RESULT_OK and closes, so it is meant to be started for a result.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectIconActivity extends CameraActivity {
    protected SimpleDraweeView icon;
    protected TextView text;
    protected ImageView ivShow;
    /**
     * Title value for which initHandler reveals the extra ivShow view.
     */
    public static final String VALUE_HAND_ID_CARD="手持银行卡照";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_icon);
    }

    @Override
    protected void initView() {
        ivShow = (ImageView) findViewById(R.id.iv_show);
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
    }

    @Override
    protected void initParams() {
        setTopTitle(getIntent().getStringExtra("title"));
        text.setText(getIntent().getStringExtra("text"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("icon_path"))) {
            text.setVisibility(View.GONE);
            icon.setImageURI("http://app.server.example/" + getIntent().getStringExtra("icon_path"));
        } else {
            text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initHandler() {
        // The "title" extra must be present, because a switch on a null String throws
        // NullPointerException. Any other title leaves ivShow as the layout defines it.
        switch (getIntent().getStringExtra("title")){
            case VALUE_HAND_ID_CARD:
                ivShow.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initListener() {
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                setResult(RESULT_OK,new Intent().putExtra("path",path));
                finish();
            }
        });
    }
}
