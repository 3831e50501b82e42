/*
 * Subclasses the support library Toolbar with only the three standard constructors, so layouts can
 * use this type while its behavior stays that of the parent.
 */
package com.elvatra.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 页面标题栏
 */
public class Toolbar extends android.support.v7.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
