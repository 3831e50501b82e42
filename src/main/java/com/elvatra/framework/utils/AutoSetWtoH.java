/*
 * Registers itself as a pre-draw listener on the given view and, at the first pre-draw, makes the
 * view's height equal its current width.
 */
package com.elvatra.framework.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 在首次绘制前把 View 的高度设为其宽度
 */
public class AutoSetWtoH implements ViewTreeObserver.OnPreDrawListener {

    private View view;

    public boolean isReadWidth;

    public AutoSetWtoH(View view) {
        this.view = view;
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // The flag limits the resize to one pass; the listener stays registered. Returning true
        // lets the draw proceed.
        if (!isReadWidth) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = view.getWidth();
            view.setLayoutParams(layoutParams);
            isReadWidth = true;
        }
        return true;
    }

}
