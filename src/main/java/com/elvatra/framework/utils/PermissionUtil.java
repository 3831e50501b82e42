/*
 * Handles runtime permissions. initPermission requests, in one system dialog, only the permissions
 * in the array not yet granted. isPermission checks all of them and, if any is missing, shows a
 * toast naming the purpose and requests again. Both use request code 0x501 for the Activity's
 * result handler.
 */
package com.elvatra.framework.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtil {

    private static final int REQUEST_PERMISSION = 0x501;

    /**
     * 申请还没有授予的权限
     */
    public static void initPermission(Activity activity, String[] permissions) {
        List<String> need = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        // When everything is granted no request is made, so no result callback arrives.
        if (!need.isEmpty()) {
            ActivityCompat.requestPermissions(activity, need.toArray(new String[need.size()]), REQUEST_PERMISSION);
        }
    }

    /**
     * 权限都已授予时返回 true; 否则提示并重新申请
     *
     * @param name 权限用途, 用于提示
     */
    public static boolean isPermission(Activity activity, String[] permissions, String name) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // E.g. the name "相机" gives the toast "请开启相机权限".
                XToastUtil.showToast(activity, "请开启" + name + "权限");
                // Passes the whole array; initPermission narrows it back to the permissions still
                // missing.
                initPermission(activity, permissions);
                return false;
            }
        }
        return true;
    }
}
