/*
 * Shows and replaces the hand-held ID photo on the ID photo layout. initView reads "icon_path"
 * into paths. If it is non-empty, that image is loaded and the hint hidden; otherwise the hint is
 * shown. callCamera is then bound to the icon. Each returned path is passed straight to the
 * AddGoodsImageEntity constructor and posted as a sticky event, rather than set through a named
 * setter as on the bank card page.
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

public class IDIconActivity extends CameraActivity {
    private SimpleDraweeView icon;
    private TextView text;
    /**
     * Null when the intent has no bundle. isEmpty then keeps the hint visible.
     */
    private String paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_icons);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.hand_id);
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
                AddGoodsImageEntity entity = new AddGoodsImageEntity(path);
                // Sticky, so subscribers that register later still receive it.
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
