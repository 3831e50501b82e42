/*
 * Auto-advancing ad carousel: a ViewPager shows one full-size ImageView per AdEntity, a dot
 * indicator tracks it, and tapping a page opens AdDetailsActivity with that entity. A main-thread
 * Handler drives rotation through four message codes; the page listener installed in setData feeds
 * it the selected page and drag state, and window attach and detach restart and stop the loop.
 * setWeakReference must be called before any message is handled, and once its referent is cleared
 * messages are dropped and rotation stops.
 */
package com.elvatra.mobilepay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.AdDetailsActivity;
import com.elvatra.mobilepay.adapter.BannerAdapter;
import com.elvatra.mobilepay.entity.AdEntity;
import com.elvatra.mobilepay.utils.ImageUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 广告播放轮播图
 */

public class BannerView extends RelativeLayout {

    private View mViewRoot;

    private Context context;
    private ViewPager mViewPager;
    private CircleIndicator indicator;
    private WeakReference<Object> weakReference;
    private List<AdEntity> adEntities;

    //广告轮播更换
    private int currentItem = 0;
    private List<ImageView> imageViewMore;
    private  BannerAdapter adapter;
    //广告轮播时间
    protected static final long MSG_DELAY = 3000;

    protected static final int MSG_UPDATE_IMAGE = 1;
    protected static final int MSG_KEEP_SILENT = 2;
    protected static final int MSG_BREAK_SILENT = 3;
    protected static final int MSG_PAGE_CHANGED = 4;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = weakReference.get();
            if (obj == null) {
                return;
            }

            // Every message first cancels any pending advance, so duplicates queued by setData,
            // attach and the idle callback collapse into one, and a drag pauses rotation until the
            // pager is idle again.
            if (handler.hasMessages(MSG_UPDATE_IMAGE)) {
                handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // Wraps to the first ad after the last: with three ads the index runs 0, 1, 2,
                    // 0.
                    if (currentItem < adEntities.size() - 1) {
                        currentItem++;
                    } else {
                        currentItem = 0;
                    }
                    mViewPager.setCurrentItem(currentItem);
                    // Re-arms the loop; the page-selected message that follows cancels it again,
                    // so the next advance is normally scheduled by the idle scroll state.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:
                    break;
                case MSG_BREAK_SILENT:
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    // Keeps the index in step with swipes, so rotation continues from the page the
                    // user left.
                    currentItem = msg.arg1;
                    break;
            }
        }
    };

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();

        mViewRoot = LayoutInflater.from(context).inflate(R.layout.widget_banner, this);
        mViewPager = (ViewPager) mViewRoot.findViewById(R.id.view_pager);
        indicator = (CircleIndicator) mViewRoot.findViewById(R.id.indicator);

        adEntities = new ArrayList<>();
        imageViewMore = new ArrayList<>();
         // Passed once; setData refills this same list and notifies the adapter, so pages change
         // without a new adapter.
         adapter = new BannerAdapter(context, imageViewMore);
        adapter.setListener(new BannerAdapter.AdClickListener() {
            @Override
            public void onclick(int possition) {
                // Page positions match indices in adEntities because setData builds one image per
                // entity in the same order; the entity must be Serializable for this cast.
                context.startActivity(new Intent(context, AdDetailsActivity.class).putExtra("data", (Serializable) adEntities.get(possition)));
            }
        });
        mViewPager.setAdapter(adapter);
    }


    /**
     * 传入activity 弱引用
     */
    public void setWeakReference(WeakReference weakReference) {
        this.weakReference = weakReference;
    }

    /**
     * 加载数据
     */
    public void setData(List<AdEntity> adEntities) {
        // Keeps the caller's list itself, so later changes to it by the caller change which entity
        // a click opens.
        this.adEntities = adEntities;
        imageViewMore.clear();
        for (int i = 0; i < this.adEntities.size(); i++) {
            ImageView view = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            ImageUtil.getInstance().loadUrlImageGuCity(context, view, this.adEntities.get(i).getAd_code());
            imageViewMore.add(view);
        }
        adapter.notifyDataSetChanged();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                handler.sendMessage(Message.obtain(handler, MSG_PAGE_CHANGED, position, 0));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case 1:// 手势滑动
                        // State 1 is dragging: this message only cancels the pending advance.
                        handler.sendEmptyMessage(MSG_KEEP_SILENT);
                        break;
                    case 0:// 滑动停止（空闲）
                        // State 0 is idle: rotation resumes three seconds after the pager settles.
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                        break;
                }
            }
        });
        // With one ad or none there is nothing to rotate, so neither the indicator nor the loop is
        // started.
        if (adEntities.size() > 1) {
            indicator.setViewPager(mViewPager);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation after a re-attach, since detaching removed every pending message.
        if (adEntities.size() > 1 && !handler.hasMessages(MSG_UPDATE_IMAGE)) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears all pending messages so the handler stops moving the pager once the view leaves
        // the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

}
