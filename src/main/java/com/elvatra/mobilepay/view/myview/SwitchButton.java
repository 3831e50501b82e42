/*
 * Draws a switch from one float, mProgress. setChecked updates the checked state and then either
 * sets mProgress at once or runs a 200 ms ValueAnimator toward 0 or 1. onDraw paints the track
 * colour and the thumb position from that value. setCheckedImmediately raises a flag around
 * setChecked to force the jump.
 */
package com.elvatra.mobilepay.view.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * On/off switch drawn in code: a rounded track with a round thumb that slides across when it is
 * tapped or setChecked; setCheckedImmediately moves the thumb without sliding.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /** Thumb place: 0 left (off) to 1 right (on). */
    private float mProgress;
    private ValueAnimator mAnimator;
    /**
     * True only for the duration of a setCheckedImmediately call.
     */
    private boolean mImmediately;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackgroundDrawable(null);
        setButtonDrawable(null);
        // Starts the thumb at the end that matches the checked state the superclass constructor
        // set.
        mProgress = isChecked() ? 1 : 0;
    }

    public void setCheckedImmediately(boolean checked) {
        mImmediately = true;
        setChecked(checked);
        mImmediately = false;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        float target = checked ? 1 : 0;
        if (mAnimator != null) {
            // Stops a slide that is still running, so two animators never write mProgress at once.
            mAnimator.cancel();
        }
        // Off-window there is nothing on screen to animate, so the thumb jumps.
        if (mImmediately || getWindowToken() == null) {
            mProgress = target;
            invalidate();
            return;
        }
        // Starts from the current mProgress, so a tap mid-slide turns the thumb back from where it
        // is.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 51 by 31 dp unless the parent's spec fixes or limits the size.
        setMeasuredDimension(resolveSize(dp(51), widthMeasureSpec), resolveSize(dp(31), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mProgress));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float gap = dp(2);
        // The thumb centre runs from radius to w - radius; e.g. w=102, h=62, progress 0.5 gives 31
        // + 40 * 0.5 = 51, the middle.
        float cx = radius + (w - 2 * radius) * mProgress;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - gap, mPaint);
    }

    /**
     * Mixes each RGB channel linearly, f=0 giving from and f=1 giving to; the result is opaque.
     */
    private static int blend(int from, int to, float f) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.rgb(r, g, b);
    }
}
