/*
 * An ItemTouchHelper whose drag and swipe switches are held by its MyItemTouchHelperCallBack; both
 * setters only forward to that callback.
 */
package com.elvatra.mobilepay.activity.function;

import android.support.v7.widget.helper.ItemTouchHelper;

public class MyItemTouchHelper extends ItemTouchHelper {

    /**
     * The same object passed to super, kept with its own type so the setters can reach it.
     */
    private MyItemTouchHelperCallBack itemTouchHelpCallback;

    public MyItemTouchHelper(MyItemTouchHelperCallBack callback) {
        super(callback);
        itemTouchHelpCallback = callback;
    }

    /**
     * 设置是否允许拖拽
     */
    public void setDragEnable(boolean dragEnable) {
        itemTouchHelpCallback.setDragEnable(dragEnable);
    }

    /**
     * 设置是否可以侧滑
     */
    public void setSwipeEnable(boolean swipeEnable) {
        itemTouchHelpCallback.setSwipeEnable(swipeEnable);
    }
}
