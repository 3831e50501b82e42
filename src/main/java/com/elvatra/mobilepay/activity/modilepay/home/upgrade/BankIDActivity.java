/*
 * Captures a photo of a hand-held bank card through the base class's camera helper. The uploaded
 * path is stored in a card entity, which is then set as the result with code -1.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.CardIdEntity;
import com.elvatra.mobilepay.reusable.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 手持银行卡面照片
 */

public class BankIDActivity extends ImageActivity {
    protected SimpleDraweeView icon;
    protected TextView text;
    protected CardIdEntity entity;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bank_icon);
        setTopTitle(R.string.hand_bank);

        icon = findViewById(R.id.icon);
        text = findViewById(R.id.text);
        // Uses the entity passed in under "data" when there is one, so fields the caller already
        // filled are returned along with the new path. Otherwise a new entity is created.
        entity = (CardIdEntity) getIntent().getSerializableExtra("data");
        if (entity == null) {
            entity = new CardIdEntity();
        }

        // Each returned path hides the hint text, is stored with setHandBack and replaces the
        // pending result. The last photo therefore wins. The activity does not finish here.
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                entity.setHandBack(path);
                setResult(-1, new Intent().putExtra("data", entity));//成功
            }
        });

    }

}
