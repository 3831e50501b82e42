package com.elvatra.mobilepay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences. The Application calls init(Context) once at start; getInstance()
 * is used after that.
 */
public class PreferenceUtil {

    private static PreferenceUtil instance;
    private SharedPreferences mPreferences;

    private PreferenceUtil(Context context) {
        // The application context is used, so this long-lived singleton holds no Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences("mobilepay_preference", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Each call replaces the instance. getInstance() returns null until the first call.
        instance = new PreferenceUtil(context);
    }

    public static PreferenceUtil getInstance() {
        return instance;
    }

    public void setString(String key, String value) {
        // apply() writes to disk in the background, while reads in this process see the new value
        // at once.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under key.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void clear(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
