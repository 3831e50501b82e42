/*
 * Shows a list of news entities as a ticker of two text views that take turns sliding
 * horizontally: each tick, one slides out to the left while the other, given the next entity's
 * title, slides in from the right. A Handler runs one self-rescheduling Runnable every 2000 ms
 * that advances a shared position through the list, wrapping to the start. Callers supply the list
 * through setList or setData, then call startScroll. Tapping a view opens WebActivity for the
 * entity whose key that view stores.
 */
package com.elvatra.mobilepay.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.entity.gucity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

public class ScrollBanner extends LinearLayout {
    private TextView mBannerTV1;
    private TextView mBannerTV2;

    private Handler handler;
    private Runnable runnable;

    /**
     * Index of the next entity to show; it can equal the list size after a tick and is wrapped
     * only at the start of the next tick.
     */
    private int position = 0;

    private int startY1, endY1, startY2, endY2;
    private int offsetY = 1000;
    /**
     * The two flags always differ, since they start different and flip together; true means that
     * view slides out next, false means it gets new text and slides in.
     */
    private boolean up1 = true, up2 = false;

    private List<NewsEntity> entities = new ArrayList<>();

    private String key1, key2;

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_scroll_banner, this);
        mBannerTV1 = (TextView) rootView.findViewById(R.id.tv_banner1);
        mBannerTV2 = (TextView) rootView.findViewById(R.id.tv_banner2);

        mBannerTV1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an activity for every entity whose key matches, so duplicate keys open
                // several pages.
                for (int i = 0; i < entities.size(); i++) {
                    NewsEntity entity = entities.get(i);
                    if (key1.equals(entity.getKey_id())) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", entity.getTitle()).putExtra("data", entity.getContent()));
                    }
                }

            }
        });

        mBannerTV2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < entities.size(); i++) {
                    NewsEntity entity = entities.get(i);
                    if (key2 != null && key2.equals(entity.getKey_id())) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", entity.getTitle()).putExtra("data", entity.getContent()));
                    }
                }

            }
        });

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Wraps to the first entity once the list end is reached or passed; an empty list
                // skips this tick.
                if (entities.isEmpty()) {
                    handler.postDelayed(runnable, 2000);
                    return;
                }
                if (position >= entities.size()) {
                    position = 0;
                }

                // Only the incoming view gets new text, so position moves once per tick. E.g. with
                // three entities, startScroll puts entity 0 on the first view, then ticks give 1
                // to the second, 2 to the first, and wrap to give 0 to the second.
                if (!up1) {
                    key1 = entities.get(position).getKey_id();
                    mBannerTV1.setText(entities.get(position++).getTitle());
                }

                if (!up2) {
                    if (entities.size() > 1) {
                        key2 = entities.get(position).getKey_id();
                        mBannerTV2.setText(entities.get(position++).getTitle());
                    }
                }

                // The outgoing view moves from 0 to -1000 pixels on translationX and the incoming
                // one from 1000 to 0.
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

                ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBannerTV1, "translationX", startY1, endY1);
                anim1.setDuration(1000);
                anim1.start();

                ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBannerTV2, "translationX", startY2, endY2);
                anim2.setDuration(1000);
                anim2.start();

                up1 = !up1;
                up2 = !up2;

                handler.postDelayed(runnable, 2000);

            }
        };
    }

    public void setList(List<NewsEntity> data) {
        // Stops pending ticks, so scrolling stays off until startScroll is called again.
        stopScroll();
        entities = data;
    }

    public void startScroll() {
        // Removing a pending tick first keeps repeated calls from running two tick chains.
        handler.removeCallbacks(runnable);
        position = 0;
        if (entities.size() != 0) {
            key1 = entities.get(position).getKey_id();
            mBannerTV1.setText(entities.get(position++).getTitle());
            // An empty list posts nothing, so the banner stays idle.
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Unlike setList, a running scroll keeps going; the next tick wraps position if the new list
     * is shorter.
     */
    public void setData(List<NewsEntity> entities) {
        this.entities = entities;
    }
}
