/*
 * Screen for uploading a voucher image. initView sets the layout and title, then passes the icon
 * view to callCamera. When the listener reports the image's network path, the hint text is hidden
 * and the path becomes the RESULT_OK result under the key data for the calling activity.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 升级
 */
public class UpgradeActivity extends ImageActivity {

    protected SimpleDraweeView icon;
    protected TextView text;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_upgrade);
        setTopTitle("上传凭证");
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                setResult(RESULT_OK, new Intent().putExtra("data", path));
            }
        });
    }
}
