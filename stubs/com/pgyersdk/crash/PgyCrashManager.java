// Stand-in for Pgyer's PgyCrashManager (com.pgyersdk, not served by any registry), which sends
// caught exceptions to a crash-report service. This one writes them to the log.
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {

    public static void reportCaughtException(Context context, Exception e) {
        Log.e("PgyCrashManager", "caught exception", e);
    }
}
