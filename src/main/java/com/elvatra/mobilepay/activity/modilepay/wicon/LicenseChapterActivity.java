/*
 * Shows and replaces the license chapter image. onCreate sets the layout. initView reads
 * "icon_path" first, then either shows that image with the hint hidden or shows the hint, and
 * binds callCamera to the icon view. Each returned path is posted as a sticky IconEntity with only
 * its license chapter field set, and the page is left open for another pick.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.set.IconEntity;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class LicenseChapterActivity extends CameraActivity {

    protected SimpleDraweeView icon;
    protected TextView text;
    protected String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_chapter);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.fresh_chapter);
        // Must come before the isEmpty check, which reads path.
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        if (!TextUtils.isEmpty(path)){
            text.setVisibility(View.GONE);
            // A path such as "c.png" is appended to the fixed image host prefix.
            icon.setImageURI("http://img.example/" + path);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                IconEntity entity = new IconEntity();
                entity.setLicenseChapter(path);
                // Sticky, so the event waits for subscribers that register later.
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
