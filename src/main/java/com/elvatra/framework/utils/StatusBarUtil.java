/*
 * Switches the status bar to dark icons and text on API 23 and above, ORing the light flag into
 * the flags already set so the others are kept; older versions are left as they are.
 */
package com.elvatra.framework.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * 状态栏文字和图标改为黑色 (Android 6.0 起)
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
