/*
 * Shows the installed version name and, on request, asks the server for the latest version. When
 * the server's version number is higher than this build's version code, a dialog offers the
 * download page; otherwise a toast says the app is up to date.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.BuildConfig;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.set.AppVersionEntity;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 关于: the app version, and a check for a newer one (a newer version offers its download page).
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        setTopTitle("关于");
        ((TextView) findViewById(R.id.text_version)).setText("当前版本 " + BuildConfig.VERSION_NAME);
        findViewById(R.id.text_check_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_check_update) {
            MySetFactory.sendAppVersionRequest(this, new XCallback.XCallbackEntity<AppVersionEntity>() {
                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(int code, String msg, AppVersionEntity data) {
                    // Integer comparison: a server value of 12 against a build code of 11 opens
                    // the dialog, and 11 or lower shows the toast.
                    if (data.getV_version() > BuildConfig.VERSION_CODE) {
                        showUpdate(data);
                    } else {
                        toast("已是最新版本");
                    }
                }

                @Override
                public TypeReference getTypeReference() {
                    return null;
                }
            });
        }
    }

    private void showUpdate(final AppVersionEntity data) {
        // The dialog shows the server's change text. "取消" has no listener, so it only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(data.getV_content())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download address is opened with ACTION_VIEW, so the system hands it
                        // to whichever app handles that link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getV_android_url())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
