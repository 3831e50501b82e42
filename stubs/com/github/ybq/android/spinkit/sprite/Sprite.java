// Stand-in for SpinKit's Sprite (com.github.ybq.android.spinkit, not served by any registry).
// A Drawable of a row of dots in one colour; the dot picked by the level (which an indeterminate
// ProgressBar steps through) is drawn larger, so the row pulses.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class Sprite extends Drawable {

    private final int mDots;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sprite(int dots) {
        mDots = dots;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float step = b.width() / (float) mDots;
        float radius = Math.min(step, b.height()) / 4f;
        int active = getLevel() * mDots / 10001;
        for (int i = 0; i < mDots; i++) {
            canvas.drawCircle(b.left + step * (i + 0.5f), b.exactCenterY(), i == active ? radius * 1.6f : radius, mPaint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
