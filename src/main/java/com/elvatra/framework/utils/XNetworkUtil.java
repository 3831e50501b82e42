/*
 * Shows a dialog when XAppUtil reports no network, offering to open system settings or to cancel.
 * On cancel it can also finish the calling activity. One static dialog reference stops a second
 * prompt from stacking while one is already showing.
 */
package com.elvatra.framework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * @描述 网络设置工具类
 */
public class XNetworkUtil {

    /**
     * @param context Activity
     * @描述 设置网络(不销毁Activity)
     */
    public static void setNetworkMethod(final Context context) {
        setNetworkMethod(context, false);
    }


    /**
     * Shared across all calls; it keeps the last dialog shown, so the guard below can see whether
     * it is still visible.
     */
    static AlertDialog alertDialog;

    /**
     * @param context Activity
     * @描述 设置网络
     * @remarks 参数：onNetworkfinish 取消设置时是否销毁Activity
     */
    public static void setNetworkMethod(final Context context, final boolean onNetworkfinish) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        // Nothing happens while the network is available.
        if (!XAppUtil.isNetworkAvailable(context)) {
            alertDialog = new AlertDialog.Builder(context).setTitle("网络设置提示")
                    .setMessage("网络连接不可用,是否进行设置?")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system settings screen using the
                            // "android.settings.SETTINGS" action.
                            Intent intent = new Intent("android.settings.SETTINGS");
                            context.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The activity is finished only when the flag is set and the context
                            // really is an Activity.
                            if (onNetworkfinish && context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }).show();
            // Called after show(), with the dialog that was just displayed.
            CustomDialogUtil.setColor(alertDialog);
        }
    }
}
