/*
 * Shows a company scene picture and lets the user replace it. initView reads the stored path from
 * the intent bundle. When that path is non-empty it loads the picture into icon under the server
 * URL prefix and hides the hint text; otherwise it shows the hint. It then hands icon to
 * callCamera, and each path reported through onInternetPath hides the hint and is broadcast as a
 * sticky IconEntity scenario event.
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

public class ScenarioActivity extends CameraActivity {
    protected SimpleDraweeView icon;
    protected TextView text;
    protected String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secenario);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.company_scene);
        // Must run before the emptiness check below, because it is what fills path from the
        // bundle.
        getData();
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);


        if (!TextUtils.isEmpty(path)) {
            text.setVisibility(View.GONE);
            icon.setImageURI("http://app.server.example/" + path);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                text.setVisibility(View.GONE);
                IconEntity entity = new IconEntity();
                entity.setScenario(path);
                // A sticky post stays available to subscribers that register after this screen has
                // posted.
                EventBus.getDefault().postSticky(entity);
            }
        });
    }

    private void getData() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            path = bundle.getString("icon_path");

        }
    }
}
