/*
 * Lets a list row slide left to reveal a menu laid out just past its right edge. The content fills
 * the row and the menu sits beyond it, so revealing the menu means scrolling the whole layout by
 * the menu's width. A horizontal drag past the touch slop is taken from the children, the scroll
 * follows the finger between 0 and the menu width, and on release it snaps open or closed. Rows
 * registered in a shared static weak set close each other when one opens.
 */
package com.elvatra.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 左滑显示菜单的列表项. 第一个子 View 是内容 (占满宽度), 第二个子 View 是菜单 (如删除按钮),
 * 排在内容右边, 左滑时露出. 用 addSwipeView 登记的行同时只打开一个.
 */
public class SwipeLayout extends FrameLayout {

    private static final int CLOSE = 1;
    private static final int OPEN = 2;

    /**
     * Weak keys let rows that are no longer referenced drop out of the set without being removed.
     */
    private static Set<SwipeLayout> swipeViews = Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());

    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * The last x seen, so each move scrolls by the finger's change since the previous event.
     */
    private float lastX;

    public SwipeLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 登记一行, 打开它时关闭其他已登记的行
     */
    public static void addSwipeView(SwipeLayout swipeLayout) {
        swipeViews.add(swipeLayout);
    }

    /**
     * 模拟滑动: 1 关闭菜单, 其他值打开菜单
     */
    public void SimulateScroll(int type) {
        if (type == CLOSE) {
            scrollTo(0, 0);
        } else {
            // Every other registered row is closed before this one opens, whether or not this row
            // is registered itself.
            for (SwipeLayout swipeLayout : swipeViews) {
                if (swipeLayout != this) {
                    swipeLayout.SimulateScroll(CLOSE);
                }
            }
            // A scroll x equal to the menu width shows the whole menu, since the menu is laid out
            // starting at the row's width.
            scrollTo(getMenuWidth(), 0);
        }
    }

    private int getMenuWidth() {
        // Without a second child the width is 0, so the row never opens.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed right of the visible area at its measured width; it comes into view only
            // through horizontal scrolling.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Takes the gesture only when the move is beyond the touch slop and more
                // horizontal than vertical, so vertical list scrolling and taps on children still
                // work.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    lastX = ev.getX();
                    // Stops the parent list from taking the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the scroll, e.g. lastX 300 to 280 adds 20 px.
                int scrollX = getScrollX() + (int) (lastX - ev.getX());
                // Clamped so the content never moves right and the menu never scrolls past its
                // full width.
                scrollTo(Math.max(0, Math.min(scrollX, getMenuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at the halfway point: with a 200 px menu, a scroll of 101 opens and a
                // scroll of 100 closes.
                SimulateScroll(getScrollX() > getMenuWidth() / 2 ? OPEN : CLOSE);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
