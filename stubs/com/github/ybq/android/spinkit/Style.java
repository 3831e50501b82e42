// Stand-in for SpinKit's Style (com.github.ybq.android.spinkit, not served by any registry):
// the loading animations the code picks.
package com.github.ybq.android.spinkit;

public enum Style {
    CHASING_DOTS, THREE_BOUNCE
}
