// Stand-in for SpinKit's SpinKitView (com.github.ybq.android.spinkit, not served by any registry).
// A plain indeterminate ProgressBar; the caller sets a Sprite as its indeterminate drawable.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SpinKit_Style and SpinKit_Color attributes are ignored, unlike SpinKit's.
        setIndeterminate(true);
    }
}
