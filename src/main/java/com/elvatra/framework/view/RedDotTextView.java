/*
 * Draws a red badge behind a TextView and hides itself while its text is empty. In dot mode it
 * measures as a fixed 8 dp square and draws only the red shape. Otherwise it measures the text
 * normally, widens to at least its height and paints the text over a pill with half-circle ends.
 */
package com.elvatra.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色角标: 有文字时显示, onlyDot 为 true 时只画一个红点, 否则在红底上显示文字 (如数量)
 */
public class RedDotTextView extends TextView {

    private boolean onlyDot;
    private Paint paint;

    public RedDotTextView(Context context) {
        super(context);
        init();
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // Runs once at construction, so a badge created without text starts GONE; after that
        // onTextChanged keeps the visibility in step with the text.
        updateVisibility();
    }

    public void setOnlyDot(boolean onlyDot) {
        this.onlyDot = onlyDot;
        // The size depends on the mode, so a new layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateVisibility();
    }

    private void updateVisibility() {
        setVisibility(TextUtils.isEmpty(getText()) ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (onlyDot) {
            // 8 dp whatever the text, e.g. 24 px at density 3.0.
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(size, size);
        } else {
            // The width is then raised to at least the height, so one digit gives a circle and
            // longer text a pill.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 至少是圆形
            setMeasuredDimension(Math.max(getMeasuredWidth(), getMeasuredHeight()), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends round; in dot mode the 8 dp square
        // becomes a circle.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        if (!onlyDot) {
            super.onDraw(canvas);
        }
    }
}
