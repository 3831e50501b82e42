/*
 * Shows and replaces the hand-held bank card photo. The layout is set in onCreate. initView reads
 * "icon_path" into paths, then either loads that image and hides the hint, or shows the hint. Each
 * path handed to the callCamera listener is posted as a sticky AddGoodsImageEntity with its hand
 * bank icon field set, and the screen stays open.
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

/**
 * 手持银行卡
 */
public class BankIDActivity extends CameraActivity {

    private SimpleDraweeView icon;
    private TextView text;
    /**
     * Stays null if the intent has no bundle or no "icon_path" key. TextUtils.isEmpty treats that
     * the same as an empty string.
     */
    private String paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_icons);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.hand_bank);
        // Runs before the views are used, so paths is known when choosing what to show.
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        if (!TextUtils.isEmpty(paths)){
            icon.setImageURI("http://img.example/" + paths);
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                AddGoodsImageEntity entity = new AddGoodsImageEntity();
                entity.setHandIconBank(path);
                // Sticky, so the event remains available to subscribers that register later.
                EventBus.getDefault().postSticky(entity);
            }
        });
    }

    private void getData(){
        Bundle bundle = getDataFormIntent();
        if (bundle != null){
            paths = bundle.getString("icon_path");
        }
    }

}
