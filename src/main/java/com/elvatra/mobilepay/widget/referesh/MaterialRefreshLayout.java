/*
 * Moves the content with translationY and keeps the header's height equal to that offset, so the
 * header fills the gap above. onInterceptTouchEvent takes over the gesture once a downward drag
 * passes the touch slop while the content is at its top. onTouchEvent then follows the finger and,
 * on release, either calls startRefresh or slides back. While mRefreshing is set, both handlers
 * step aside until finishRefresh clears it. Every offset change, dragged or animated, goes through
 * setOffset, and the header is told each stage through MaterialHeadListener calls.
 */
package com.elvatra.mobilepay.widget.referesh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新: wraps one content view. Pulling the content down while it is at its top shows a
 * spinner header; letting go past the header's height starts a refresh (onRefresh), and
 * finishRefresh() puts everything back. Only the top refreshes; there is no pull-up load-more.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private View mChildView;
    /**
     * Created by setUp; while null, touches are ignored and the refresh calls do nothing.
     */
    private HeadView mHeadView;
    private MaterialRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private boolean mPulling;
    /**
     * Y of the last ACTION_DOWN, the base that every pull distance is measured from.
     */
    private float mStartY;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private final int mHeadHeight;
    private final int mMaxPull;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 70 dp: the pull needed to start a refresh, and the offset held while refreshing.
        mHeadHeight = Util.dip2px(context, 70);
        mMaxPull = Util.dip2px(context, 140);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Run from both inflate and attach, so children added in XML or in code are found; setUp's
        // guard makes the later call a no-op.
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /**
     * Takes the first child as the content and adds the header above it, once.
     */
    private void setUp() {
        if (mHeadView != null || getChildCount() == 0) {
            return;
        }
        mChildView = getChildAt(0);
        mHeadView = new HeadView(getContext());
        // Added last, so the FrameLayout draws the header over the content; it starts 0 pixels
        // high.
        addView(mHeadView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    /**
     * Starts a refresh from code, as if the user had pulled.
     */
    public void autoRefresh() {
        setUp();
        if (mRefreshing || mHeadView == null) {
            return;
        }
        mHeadView.onBegin(this);
        startRefresh();
    }

    public void finishRefresh() {
        if (mHeadView == null) {
            return;
        }
        // onfinish fires only if a refresh was running, so a second finishRefresh does not call it
        // again.
        boolean wasRefreshing = mRefreshing;
        mRefreshing = false;
        mHeadView.onComlete(this);
        animateTo(0);
        if (wasRefreshing && mRefreshListener != null) {
            mRefreshListener.onfinish();
        }
    }

    /**
     * Ends a load-more; this layout starts none (see the class comment), so there is nothing to end.
     */
    public void finishRefreshLoadMore() {
    }

    private void startRefresh() {
        // Set before the animation, so touches arriving during it are left alone.
        mRefreshing = true;
        animateTo(mHeadHeight);
        mHeadView.onRefreshing(this);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while the content can still scroll toward its top, and
        // no pull may start then.
        return mChildView != null && mChildView.canScrollVertically(-1);
    }

    private boolean startsPull(float y) {
        // A move upward, or one shorter than the slop, never starts a pull; once started, the pull
        // stays on until the next DOWN or release.
        if (!mPulling && y - mStartY > mTouchSlop && !canChildScrollUp()) {
            mPulling = true;
            mHeadView.onBegin(this);
        }
        return mPulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mHeadView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the child; later moves come to
                // onTouchEvent.
                return startsPull(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mHeadView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mPulling = false;
                // Claiming DOWN keeps the rest of the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startsPull(ev.getY())) {
                    // Half the finger travel, kept in 0..mMaxPull; e.g. at density 2 the header is
                    // 140 px, and a 300 px drag gives 150 px, fraction 150 / 140, which the header
                    // caps at 1.
                    float offset = Math.min(mMaxPull, Math.max(0, (ev.getY() - mStartY) * 0.5f));
                    setOffset(offset);
                    mHeadView.onPull(this, offset / mHeadHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // The translation is the offset reached, the same value setOffset last
                    // applied.
                    float offset = mChildView.getTranslationY();
                    mHeadView.onRelease(this, offset / mHeadHeight);
                    // A pull of at least the header's height refreshes and holds the header open;
                    // anything less slides back to 0.
                    if (offset >= mHeadHeight) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(float offset) {
        mChildView.setTranslationY(offset);
        // The cast truncates, so the header can be up to a pixel shorter than the offset.
        mHeadView.getLayoutParams().height = (int) offset;
        mHeadView.requestLayout();
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Begins at the current translation, so an interrupted slide continues without a jump.
        mAnimator = ValueAnimator.ofFloat(mChildView.getTranslationY(), target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * The header: a spinner that grows in as the content is pulled.
     */
    private static class HeadView extends FrameLayout implements MaterialHeadListener {

        private final ProgressBar mProgressBar;

        HeadView(Context context) {
            super(context);
            mProgressBar = new ProgressBar(context);
            int size = Util.dip2px(context, 36);
            addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));
        }

        private void setGrowth(float fraction) {
            // Capped at 1, so pulling past the header height no longer grows or brightens the
            // spinner.
            float f = Math.min(1f, fraction);
            mProgressBar.setScaleX(f);
            mProgressBar.setScaleY(f);
            mProgressBar.setAlpha(f);
        }

        @Override
        public void onBegin(MaterialRefreshLayout materialRefreshLayout) {
            setGrowth(0);
        }

        @Override
        public void onPull(MaterialRefreshLayout materialRefreshLayout, float fraction) {
            setGrowth(fraction);
        }

        @Override
        public void onRelease(MaterialRefreshLayout materialRefreshLayout, float fraction) {
            setGrowth(fraction);
        }

        @Override
        public void onRefreshing(MaterialRefreshLayout materialRefreshLayout) {
            setGrowth(1);
        }

        @Override
        public void onComlete(MaterialRefreshLayout materialRefreshLayout) {
            setGrowth(0);
        }
    }
}
