package com.elvatra.mobilepay.activity.function;

import android.app.Activity;

/**
 * Per-screen hook that BaseActivity.onCreate calls for every screen. What it set up is not known
 * and nothing in the app reads anything from it, so it sets up nothing.
 */
public class GH {

    /**
     * Empty: calling it has no effect on the activity.
     */
    public static void init(Activity activity) {
    }
}
