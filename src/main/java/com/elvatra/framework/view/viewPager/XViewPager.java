/*
 * ViewPager with two switches that both start on: one blocks paging by finger by refusing touch
 * events, and the other decides whether setCurrentItem(int) animates.
 */
package com.elvatra.framework.view.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页 (setPagingEnabled) 和切换动画 (setScrollble) 的 ViewPager
 */
public class XViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    private boolean scrollble = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false: 手指不能左右滑动翻页
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    /**
     * false: setCurrentItem 直接切换, 没有滑动动画
     */
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while paging is off keeps the pager from taking the gesture, so its
        // child views still receive the touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form reads scrollble; calls to setCurrentItem(int, boolean) pass
        // their own flag.
        super.setCurrentItem(item, scrollble);
    }
}
