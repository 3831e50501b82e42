package com.elvatra.mobilepay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvatra.framework.member.UserInfoEntity;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.activity.function.KeepImageToLocal;
import com.elvatra.mobilepay.activity.modilepay.my.set.WordActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具. Times are in milliseconds since the epoch.
 */
public class Utils {

    private static final String TAG = "Utils";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5f makes the cast round to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used so the keyboard still gets
        // closed.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer, so no CALL_PHONE permission is needed here.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens url in the phone's browser.
     */
    public static void startWeb(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shows the platform agreement of the given type (for example "4", the service agreement).
     */
    public static void goToWord(Activity activity, String title, String type) {
        // x.user() must hold a logged-in member whose info is a UserInfoEntity; its username and
        // token go into the query.
        String url = "http://service.example/index.php/app/yycommon/getplatformcontract?type=" + type
                + "&uid=" + ((UserInfoEntity) x.user().getUserInfo()).username + "&token=" + x.user().getUserInfo().token;
        Intent intent = new Intent(activity, WordActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Saves bitmap as a new picture in the app's folder and adds it to the gallery.
     */
    public static boolean saveImageToGallery(Activity activity, Bitmap bitmap) {
        // The name comes from the current time in milliseconds. true only when KeepImageToLocal
        // returns non-null.
        return KeepImageToLocal.saveImageToGallery(activity, bitmap, "img" + System.currentTimeMillis()) != null;
    }

    /**
     * A money amount with two decimals, e.g. "12.5" gives "12.50".
     */
    public static String getMoney(String money) {
        // Surrounding spaces are trimmed, and text that is not a number throws
        // NumberFormatException. HALF_UP turns "2.345" into "2.35" and "-2.345" into "-2.35".
        return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * time (milliseconds, as text) in the given SimpleDateFormat pattern.
     */
    public static String getTime(String time, String pattern) {
        // time must be whole milliseconds as decimal text, or Long.parseLong throws. The default
        // time zone and locale apply.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time)));
    }

    public static String getDayTime(String time) {
        return getDayTime(Long.parseLong(time));
    }

    public static String getDayTime(long time) {
        // A fresh formatter per call, so no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static String getMonthTime(long time) {
        // Year and month with the 年 and 月 characters, month padded to two digits.
        return new SimpleDateFormat("yyyy年MM月").format(new Date(time));
    }

    /**
     * Date and time down to the millisecond.
     */
    public static String getSSTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time));
    }
}
