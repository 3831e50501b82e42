/*
 * Checks for a newer build of the app. It sends the version request through MySetFactory and, on
 * success, compares the returned version number with BuildConfig.VERSION_CODE. When the server's
 * number is higher, an alert shows the current version name and the release notes and offers to
 * open the Android download address. After that the caller's callback is told the check is done.
 */
package com.elvatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvatra.mobilepay.BuildConfig;
import com.elvatra.mobilepay.entity.my.set.AppVersionEntity;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.elvatra.framework.http.XCallback;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 检查更新: asks the server for the latest version; when its number is above this build's
 * VERSION_CODE, offers to download it from its Android address.
 */
public class AutoUpdate {

    public static void uiUpdateAction(final Activity activity, final UICheckUpdateCallback callback) {
        MySetFactory.sendAppVersionRequestS(activity, new XCallback.XCallbackEntity<AppVersionEntity>() {
            @Override
            public void onSuccess(int code, String msg, final AppVersionEntity data) {
                // The dialog shows only when the server's number is strictly greater, e.g. 12
                // against VERSION_CODE 11, and only while the activity is not finishing, so no
                // window is shown for an activity that is going away.
                if (data != null && data.getV_version() > BuildConfig.VERSION_CODE && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本")
                            .setMessage("当前版本 " + BuildConfig.VERSION_NAME + "\n" + (data.getV_content() == null ? "" : data.getV_content()))
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hands v_android_url to whichever installed app resolves
                                    // ACTION_VIEW for that URI; the download itself happens
                                    // outside this code.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getV_android_url())));
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                }
                // Runs after every successful response, whether or not a newer version was found,
                // and without waiting for the user to answer the dialog.
                callback.onCheckComplete();
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
