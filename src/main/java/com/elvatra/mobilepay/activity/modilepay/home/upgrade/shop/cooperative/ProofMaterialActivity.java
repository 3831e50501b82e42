/*
 * Lets the user capture a proof image and hands its uploaded path back to the caller as the "data"
 * extra with RESULT_OK. UpdateCreateActivity reads that extra under its REQUEST_INFO code.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProofMaterialActivity extends ImageActivity {

    protected SimpleDraweeView icon;

    protected TextView text;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_proof_material);
        setTopTitle(R.string.proof_material);

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);

        callCamera(icon, new OnCameraReturnListener() {

            @Override
            public void onInternetPath(String internetPath) {

                text.setVisibility(View.GONE);

                // setResult does not close the page, so the caller receives the path only when the
                // user leaves. Each call replaces any earlier result.
                setResult(RESULT_OK, new Intent().putExtra("data", internetPath));

            }

        });

    }

}
