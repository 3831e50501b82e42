/*
 * Lets the user photograph another supporting document and returns the uploaded path as a plain
 * string result under "data". If path holds a value, the image is loaded from the server base
 * address and the hint text is hidden; otherwise the hint stays. After CameraActivity reports an
 * upload, the hint is hidden and the result is replaced with the new path, without finishing the
 * activity.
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
 * 其他证件
 */
public class OtherDocumentsActivity extends CameraActivity {

    protected SimpleDraweeView icon;
    protected TextView text;
    /**
     * Relative server path of an existing image, appended to the base address when shown.
     */
    protected String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_certificates);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.other_documents);
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        if (!TextUtils.isEmpty(path)) {
            text.setVisibility(View.GONE);
            icon.setImageURI("http://app.payserver.example/" + path);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String internetPath) {
                text.setVisibility(View.GONE);
                // Unlike the ID screens, the result carries only the path string rather than an
                // entity.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", internetPath));
            }
        });
    }

    private void getData() {

    }

}
