/*
 * Shows a short toast from any thread. On the main thread it is shown directly; on any other
 * thread it is posted to the main looper, since a toast needs a Looper thread. The resource-id
 * overload resolves the string first and then delegates.
 */
package com.elvatra.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示, 可在任意线程调用
 */
public class XToastUtil {

    public static void showToast(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
