/*
 * Shows a personal certificate image and lets the user replace it. onCreate sets the shared
 * other-certificates layout. initView sets the title and hint text, shows any image passed under
 * "icon", then binds callCamera. Each returned path is posted as a sticky AddGoodsImageEntity with
 * its icon field set. This is the same event type the goods image pages post, so subscribers
 * cannot tell them apart by type alone.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class CertificateActivity extends CameraActivity {

    protected SimpleDraweeView icon;
    protected TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_certificates);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.certificate_my);
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        // Replaces the layout's default hint with the certificate prompt before any image check.
        text.setText(R.string.add_certificate_my);
        initIntent();
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                AddGoodsImageEntity iconEntity = new AddGoodsImageEntity();
                iconEntity.setIcon(path);
                text.setVisibility(View.GONE);
                // postSticky keeps the latest entity for subscribers that register later.
                EventBus.getDefault().postSticky(iconEntity);
            }
        });
    }

    private void initIntent() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            String icons = bundle.getString("icon");
            // An empty or missing value leaves the prompt visible and the icon unset.
            if (!TextUtils.isEmpty(icons)) {
                icon.setImageURI("http://img.example/" + icons);
                text.setVisibility(View.GONE);
            }
        }
    }

}
