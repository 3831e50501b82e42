/*
 * Lets the user pick a goods image and sends its path back as a sticky AddGoodsImageEntity event.
 * initView sets the shared certificate layout and replaces the hint text. initIntent then shows
 * any image passed in the "icon" extra. Finally callCamera binds the icon view to a listener that
 * posts each returned path.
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

/**
 * 添加商品图片
 */
public class AddGoodsImageActivity extends ImageActivity {

    protected SimpleDraweeView icon;
    protected TextView text;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_other_certificates);
        setTopTitle(R.string.add_goods_image);
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        text.setText(R.string.add_goods_img);
        // Needs icon and text already found, because it loads the image and hides the hint.
        initIntent();
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                AddGoodsImageEntity iconEntity = new AddGoodsImageEntity();
                iconEntity.setIcon(path);
                text.setVisibility(View.GONE);
                // postSticky keeps this event for subscribers that register afterwards.
                EventBus.getDefault().postSticky(iconEntity);
            }
        });
    }

    private void initIntent() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            String icons = bundle.getString("icon");
            // A null or empty value keeps the hint visible and leaves the icon without an image.
            if (!TextUtils.isEmpty(icons)) {
                icon.setImageURI("http://img.example/" + icons);
                text.setVisibility(View.GONE);
            }
        }
    }

}
