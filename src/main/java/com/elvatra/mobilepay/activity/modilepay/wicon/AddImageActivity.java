/*
 * Follows the same flow as the goods image page, but with an upload title and an edit hint. An
 * image from the "icon" extra is shown first. Each path returned through callCamera is then posted
 * as a sticky AddGoodsImageEntity with only its icon set.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.reusable.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class AddImageActivity extends ImageActivity {

    protected SimpleDraweeView icon;
    protected TextView text;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_other_certificates);
        setTopTitle(R.string.upload_icon);
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        text.setText(R.string.edit_goods_img);
        // Called after the views are found. A non-empty "icon" value such as "g.png" is loaded as
        // the fixed host prefix plus "g.png", and the hint is hidden.
        initIntent();
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                AddGoodsImageEntity iconEntity = new AddGoodsImageEntity();
                iconEntity.setIcon(path);
                // The hint is hidden once a new path arrives, even if no earlier image was shown.
                text.setVisibility(View.GONE);
                // Sticky, so a screen that subscribes later still gets the latest path.
                EventBus.getDefault().postSticky(iconEntity);
            }
        });
    }

    private void initIntent() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            String icons = bundle.getString("icon");
            if (!TextUtils.isEmpty(icons)) {
                icon.setImageURI("http://img.example/" + icons);
                text.setVisibility(View.GONE);
            }
        }
    }

}
