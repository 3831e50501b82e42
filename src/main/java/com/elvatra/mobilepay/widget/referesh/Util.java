/*
 * Converts dp to whole pixels, rounded: 70 dp at density 1.5 gives 105.
 */
package com.elvatra.mobilepay.widget.referesh;

import android.content.Context;

public class Util {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
