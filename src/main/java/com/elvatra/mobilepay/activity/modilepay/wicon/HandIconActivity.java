/*
 * A configurable hand-held photo page. The caller supplies the title, the hint text and an
 * optional existing path through the intent. The new path comes back as an activity result instead
 * of an EventBus event. initView shows the existing image or the hint, picks one of two example
 * pictures by comparing the title extra, then binds callCamera so the first returned path ends the
 * page.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.Toolbar;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class HandIconActivity extends CameraActivity {

    protected SimpleDraweeView icon;
    protected TextView text;
    protected String path;
    /**
     * Example picture chosen from the title. The user's own photo does not change it.
     */
    protected ImageView imageExample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_account_license);
    }

    @Override
    protected void initView() {
        setTopTitle(getIntent().getStringExtra("title"));
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        text.setText(getIntent().getStringExtra("text"));
        if (!TextUtils.isEmpty(path)){
            text.setVisibility(View.GONE);
            icon.setImageURI("http://img.example/" + path);
        } else {
            text.setVisibility(View.VISIBLE);
        }

        imageExample = (ImageView) findViewById(R.id.image_example);
        // TextUtils.equals handles a null title, which falls to the else branch and shows the
        // second example.
        if (TextUtils.equals(getIntent().getStringExtra("title"),"手持身份证照")) {
            imageExample.setImageResource(R.mipmap.pic_yangzao3);
        }else{
            imageExample.setImageResource(R.mipmap.pic_yangzao4);
        }

        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                // The caller reads the new path from the "path" extra, together with RESULT_OK, in
                // its activity result.
                setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
                finish();
            }
        });
        // Assigns the inherited toolbar field from this layout after the other views are set up.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void getData() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            path = bundle.getString("icon_path");
        }
    }
}
