package com.elvatra.mobilepay;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: this host has no native library folder, so SoLoader runs in test mode.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * Replaces the real init, so SoLoader only switches to test mode; the context and flags are
     * never read.
     */
    @Implementation
    public static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
