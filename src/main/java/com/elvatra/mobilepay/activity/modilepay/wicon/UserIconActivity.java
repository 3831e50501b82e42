/*
 * Edits a pair of identity pictures that travel as one comma-joined path string. getData splits
 * the "icon_path" extra into path and paths. initView shows both pictures only when both halves
 * exist, and gives each picture its own callCamera callback that replaces the matching half. On
 * back press or the top-bar return, returnOperation joins the halves again and posts them as a
 * sticky AddGoodsImageEntity, but only when both are non-empty.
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

public class UserIconActivity extends CameraActivity {
    private SimpleDraweeView icon;
    private TextView text;
    private SimpleDraweeView icons;
    private TextView texts;
    /**
     * First half of the pair, shown in icon; paths holds the second half, shown in icons.
     */
    private String path;
    private String paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_icons);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.id_icon);
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        icons = (SimpleDraweeView) findViewById(R.id.icons);
        texts = (TextView) findViewById(R.id.texts);

        // If either half is missing, neither picture is loaded and both hints are shown, even when
        // one path is known.
        if (TextUtils.isEmpty(paths) || TextUtils.isEmpty(path)) {
            text.setVisibility(View.VISIBLE);
            texts.setVisibility(View.VISIBLE);
        } else {
            icon.setImageURI("http://app.server.example/" + path);
            text.setVisibility(View.GONE);
            icons.setImageURI("http://app.server.example/" + paths);
            texts.setVisibility(View.GONE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String pathi) {
                text.setVisibility(View.GONE);
                path = pathi;
            }
        });
        callCamera(icons, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String pathi) {
                texts.setVisibility(View.GONE);
                paths = pathi;
            }
        });

    }


    private void getData() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            String hand_id_icon = bundle.getString("icon_path");
            if (!TextUtils.isEmpty(hand_id_icon)) {
                // Example: "a.jpg,b.jpg" gives path "a.jpg" and paths "b.jpg". "a.jpg" alone
                // leaves both null, and any third part is ignored.
                String[] split = hand_id_icon.split("\\,");
                if (split.length > 1) {
                    path = split[0];
                    paths = split[1];
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super, so it exists before the screen finishes.
        returnOperation();
        super.onBackPressed();
    }

    @Override
    protected void setTopIconListener() {
        returnOperation();
        super.setTopIconListener();
    }

    private void returnOperation() {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(paths)) {
            AddGoodsImageEntity entity = new AddGoodsImageEntity();
            // Rebuilds the same comma-joined form that getData splits.
            entity.setHandIconId(path + "," + paths);
            EventBus.getDefault().postSticky(entity);
        }
    }
}
