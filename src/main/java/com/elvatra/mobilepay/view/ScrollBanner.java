/*
 * Vertical text ticker: two stacked TextViews take turns sliding up by offsetY pixels, one leaving
 * while the other enters with the next string. startScroll shows the first item and posts the
 * runnable, which reposts itself every two seconds; setList and stopScroll remove it, and
 * startScroll must be called again after setList.
 */
package com.elvatra.mobilepay.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mobilepay.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollBanner extends LinearLayout {
    private TextView mBannerTV1, mBannerTV2;
    private Handler handler;
    private Runnable runnable;
    private int position = 0;
    //两个TextView上下切换的偏移量
    private int offsetY = 100;
    /**
     * up1 and up2 stay opposite: true marks the view currently shown, which slides out on the next
     * run.
     */
    private boolean up1 = true;
    private boolean up2 = false;
    private List<String> list = new ArrayList<>();
    private int startY1, startY2, endY1, endY2;

    public ScrollBanner(Context context) {
        this(context,null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_banner, this);
        mBannerTV1 = (TextView) view.findViewById(R.id.tv_banner1);
        mBannerTV2 = (TextView) view.findViewById(R.id.tv_banner2);
        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                // Exactly one text is consumed per run, so position wraps here before running past
                // the end; with [a, b, c] TV2 gets b, TV1 gets c, then position resets and TV2
                // gets a.
                if (position == list.size()) {
                    position = 0;
                }
                if (!up1) {
                    mBannerTV1.setText(list.get(position++));
                }
                if (!up2) {
                    mBannerTV2.setText(list.get(position++));
                }
                // The outgoing view moves from 0 to -offsetY and the incoming one from offsetY to
                // 0, both over one second.
                if (up1) {
                    startY1 = 0;
                    endY1 = -offsetY;
                } else {
                    startY1 = offsetY;
                    endY1 = 0;
                }
                if (up2) {
                    startY2 = 0;
                    endY2 = -offsetY;
                } else {
                    startY2 = offsetY;
                    endY2 = 0;
                }
                ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY1, endY1).setDuration(1000).start();
                ObjectAnimator.ofFloat(mBannerTV2, "translationY", startY2, endY2).setDuration(1000).start();
                up1 = !up1;
                up2 = !up2;
                handler.postDelayed(runnable, 2000);
            }
        };
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        stopScroll();
        this.list = list;
    }

    public void startScroll() {
        handler.removeCallbacks(runnable);
        position = 0;
        // An empty list leaves the ticker idle; otherwise TV1 shows the first string and the first
        // swap starts one second later.
        if (list.size() != 0) {
            mBannerTV1.setText(list.get(position++));
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(runnable);
    }
}
