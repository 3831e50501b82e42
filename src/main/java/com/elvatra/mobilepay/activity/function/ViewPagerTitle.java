/*
 * Ties a list of title TextViews to a ViewPager: tapping title i shows page i, the current page's
 * title turns red and the rest dark, and the indicator view line slides as pages scroll. The
 * constructor wires nothing. fatherView records the parent layout whose width positions the
 * indicator, then installs the click and page listeners, so it must be called after construction;
 * each call installs them again. The list index of each title is the page it opens.
 */
package com.elvatra.mobilepay.activity.function;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 对viewpager上面的字和下面的线条响应的改变颜色和位移设置
 */
public class ViewPagerTitle {
    /**
     * Only read by dp2px, for the display density.
     */
    private Context context;
    private List<TextView> mList;
    private ViewPager viewPager;
    private View line;
    /**
     * If both parents are set, changeTitle uses relativeLayout.
     */
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;

    public ViewPagerTitle(Context context, List<TextView> mList,
                          ViewPager viewPager, View line) {
        this.context = context;
        this.mList = mList;
        this.viewPager = viewPager;
        this.line = line;
    }


    /**
     * 在父view是RelativeLayout的时候需要调用
     *
     * @param relativeLayout 父view布局
     */
    public void fatherView(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
        viewPagerTitleChange();
    }

    public void fatherView(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
        viewPagerTitleChange();
    }

    /**
     * @return 判断总开关同时开启颜色设置和位移设置方法viewPagerTitle
     */
    private boolean viewPagerTitleChange() {
        boolean isCanTitle = false;
        // With a null list or pager nothing is wired and false is returned; fatherView ignores the
        // result.
        if ((mList != null && viewPager != null)) {
            setTextViewListener();
            setViewPagerListener();
            isCanTitle = true;
        }
        return isCanTitle;
    }

    /**
     * 设置textView的监听事件
     */
    private void setTextViewListener() {
        for (int i = 0; i < mList.size(); i++) {
            // A final copy of i, so each listener keeps its own index.
            final int currentItem = i;
            mList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(currentItem);
                    // Colors are set here as well, because onPageSelected is not called when the
                    // tapped page is already current.
                    changedColor(currentItem);
                }
            });
        }
    }

    /**
     * 设置viewPager的监听事件
     */
    private void setViewPagerListener() {
        //设置viewPager的响应的监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //滑动的时候调用的方法
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // position is the page on the left, and positionOffset runs from 0 to 1 toward the
                // next page.
                changeTitle(position, positionOffset);
            }

            //选择的时候调用的方法
            @Override
            public void onPageSelected(int position) {
                changedColor(position);
            }

            //滑动的状态[滑动中、滑动开始、滑动结束]三种状态的一种
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 改变文字颜色
     *
     * @param position viewPager的选中的下标
     */
    private void changedColor(int position) {
        for (int i = 0; i < mList.size(); i++) {
            //判断下标
            if (position == i) {
                mList.get(i).setTextColor(Color.parseColor("#D71F36"));
            } else {
                mList.get(i).setTextColor(Color.parseColor("#282828"));
            }
        }
    }

    /**
     * 让小点图标根据viewPager位移
     *
     * @param position       当前viewPager的位置
     * @param positionOffset 偏移量（0-1）
     */
    private void changeTitle(int position, float positionOffset) {
        //控制小点的左边间距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line
                .getLayoutParams();
        //控制小点的宽度为正好符合字的长度
        layoutParams.width = mList.get(position).getWidth();
        // The line's layout params must be LinearLayout.LayoutParams or the cast above throws. The
        // width set on them only takes effect through setLayoutParams below, which is skipped when
        // the page has settled at offset 0 or 1.
        if (positionOffset == 0 || positionOffset == 1) {
            //如果偏移量是0或者是1的话就不做响应的变化
            return;
        }
        Point point = null;
        if (relativeLayout != null) {
            //如果是在相对布局中则需要找到其父布局的高度和宽度
            point = new Point();
            // Despite its name, this holds the parent's width.
            int height = relativeLayout.getWidth();
            point.widthP = height;
            // For example, with a parent of 1080 px, a line of 540 px, position 0 and offset 0.5:
            // (1080 - 540) * 0.5 = 270 px left margin.
            layoutParams.leftMargin = (int) ((point.widthP - line.getWidth()) * (position + positionOffset));
            line.setLayoutParams(layoutParams);
        } else if (linearLayout != null) {
            //如果是线性布局调用
            point = new Point();
            int height = linearLayout.getWidth();
            point.widthP = height;
            layoutParams.leftMargin = (int) ((point.widthP - line.getWidth()) * (position + positionOffset));
            line.setLayoutParams(layoutParams);
        }
    }

    private int dp2px(int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
        // so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 点坐标对象,辅助里面
     */
    private class Point {
        /**
         * Only widthP is ever assigned, by changeTitle.
         */
        public int widthP;
        public int heightP;

        @Override
        public String toString() {
            return "Point{" +
                    "heightP=" + heightP +
                    ", widthP=" + widthP +
                    '}';
        }
    }
}
