/*
 * Shows an account image and lets the user replace it, then reports the new path to other screens
 * through EventBus. initView reads the "icon_path" extra first, so any existing image is loaded
 * before callCamera is bound to the icon view. The hint text is hidden whenever an image is shown.
 * Each new path is posted as a sticky IconEntity with only the account goods icon set.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.set.IconEntity;
import com.elvatra.mobilepay.reusable.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class AccountIconActivity extends ImageActivity {

    protected SimpleDraweeView icon;
    protected TextView text;
    /**
     * Path taken from the "icon_path" extra. It stays null when the intent has no bundle, which
     * keeps the hint visible.
     */
    protected String path;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_icon);
        setTopTitle(R.string.goods_icon);
        // Must run before the isEmpty check below, which reads path.
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        if (!TextUtils.isEmpty(path)){
            text.setVisibility(View.GONE);
            // The relative path is appended to a fixed image host prefix. For example, "a.jpg"
            // becomes that prefix followed by "a.jpg".
            icon.setImageURI("http://img.example/" + path);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                IconEntity entity = new IconEntity();
                entity.setAccountGoodsIcon(path);
                // Sticky, so a subscriber that registers later still receives this latest
                // IconEntity.
                EventBus.getDefault().postSticky(entity);
            }
        });
    }

    private void getData(){
        Bundle bundle = getDataFormIntent();
        if (bundle != null){
            path = bundle.getString("icon_path");
        }
    }

}
