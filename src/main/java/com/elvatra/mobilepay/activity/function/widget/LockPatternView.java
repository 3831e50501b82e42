/*
 * Gesture lock pad: a square 3x3 grid of dots that the user joins by dragging. Touch events turn
 * finger positions into cells through addCellAt, which fills mPattern in drawing order and marks
 * mSelected, and onDraw paints the joining lines, a line to the finger while drawing, and the
 * dots. A finished gesture goes to the listener as a copy; the caller can then switch to error
 * colours with setPattern and wipe the pad later with postClearPatternRunnable. A new touch clears
 * any earlier pattern and cancels a pending clear.
 */
package com.elvatra.mobilepay.activity.function.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码盘: nine dots in a 3x3 grid. The finger joins dots into a pattern; a dot passed over on
 * the way between two others joins it too. Each dot is used once.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    /**
     * One dot; its index runs 0-8 by rows from the top left.
     */
    public static class Cell {
        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getIndex() {
            return row * 3 + column;
        }
    }

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#2196F3");
    private static final int COLOR_ERROR = Color.parseColor("#F44336");

    /**
     * The nine cells are made once in the constructor and reused, so the same Cell objects appear
     * in every pattern.
     */
    private final Cell[][] mCells = new Cell[3][3];
    private final boolean[][] mSelected = new boolean[3][3];
    private final List<Cell> mPattern = new ArrayList<>();
    private DisplayMode mDisplayMode = DisplayMode.DEFAULT;
    private OnPatternListener mOnPatternListener;
    private boolean mInProgress;
    private float mTouchX;
    private float mTouchY;
    private float mCellSize;
    private float mOffsetX;
    private float mOffsetY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Held in a field so that the same instance can be removed by removeCallbacks before it is
     * posted again.
     */
    private final Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                mCells[row][column] = new Cell(row, column);
            }
        }
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    /**
     * Shows the pattern on screen in the given mode (ERROR draws it red).
     */
    public void setPattern(DisplayMode displayMode) {
        // Only the colour changes; the dots and lines already selected stay as they are.
        mDisplayMode = displayMode;
        invalidate();
    }

    /**
     * Clears the pattern after delay milliseconds.
     */
    public void postClearPatternRunnable(long delay) {
        // Drops a clear that is still pending, so only the latest delay counts.
        removeCallbacks(mClearPatternRunnable);
        postDelayed(mClearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(mClearPatternRunnable);
    }

    private void clearPattern() {
        mPattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                mSelected[row][column] = false;
            }
        }
        mDisplayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A free side copies the other, and the smaller side sets a square: width exactly 1080
        // with height unspecified gives 1080 x 1080.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are squares of a third of the shorter side, centred along the longer one: 900 x
        // 1200 gives cells of 300, offsetX 0 and offsetY 150.
        mCellSize = Math.min(w, h) / 3f;
        mOffsetX = (w - mCellSize * 3) / 2;
        mOffsetY = (h - mCellSize * 3) / 2;
    }

    private float centerX(Cell cell) {
        return mOffsetX + mCellSize * cell.column + mCellSize / 2;
    }

    private float centerY(Cell cell) {
        return mOffsetY + mCellSize * cell.row + mCellSize / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mDisplayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_SELECTED;
        float radius = mCellSize * 0.3f;

        // Lines are drawn before the circles so the circles cover their ends.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCellSize * 0.03f);
        for (int i = 1; i < mPattern.size(); i++) {
            mPaint.setColor(color);
            Cell a = mPattern.get(i - 1);
            Cell b = mPattern.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), mPaint);
        }
        // While the finger is down, a line follows it from the last joined dot.
        if (mInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                Cell cell = mCells[row][column];
                boolean selected = mSelected[row][column];
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(selected ? color : COLOR_NORMAL);
                canvas.drawCircle(centerX(cell), centerY(cell), radius, mPaint);
                if (selected) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(cell), centerY(cell), radius / 3, mPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removing a pending clear first stops it from wiping the gesture that has just
                // begun.
                removeCallbacks(mClearPatternRunnable);
                clearPattern();
                mInProgress = true;
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternStart();
                }
                addCellAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Historical samples are fed in too, so a fast swipe that passed a dot between two
                // events still joins it.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_UP:
                if (mInProgress) {
                    mInProgress = false;
                    if (!mPattern.isEmpty() && mOnPatternListener != null) {
                        // A copy is passed so that a later clearPattern does not empty the list
                        // the listener holds.
                        mOnPatternListener.onPatternComplete(new ArrayList<>(mPattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mInProgress = false;
                clearPattern();
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the MOVE and UP events of the same gesture.
        return true;
    }

    /**
     * Adds the dot under (x, y), if any and not used yet, after the dot it jumped over.
     */
    private void addCellAt(float x, float y) {
        // Before the first onSizeChanged there is no grid to hit.
        if (mCellSize <= 0) {
            return;
        }
        int column = (int) ((x - mOffsetX) / mCellSize);
        int row = (int) ((y - mOffsetY) / mCellSize);
        // The cast to int truncates toward zero, so a point just left of or above the grid would
        // map to cell 0; these checks reject it, and values over 2 lie past the grid.
        if (x < mOffsetX || y < mOffsetY || row > 2 || column > 2) {
            return;
        }
        Cell cell = mCells[row][column];
        float dx = x - centerX(cell);
        float dy = y - centerY(cell);
        // The hit circle, 0.35 of a cell, is a little larger than the drawn ring of 0.3, and dots
        // already used are ignored.
        float hit = mCellSize * 0.35f;
        if (dx * dx + dy * dy > hit * hit || mSelected[row][column]) {
            return;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dr = row - last.row;
            int dc = column - last.column;
            // Both steps even means the finger jumped straight over one dot: from index 0 (0,0) to
            // 2 (0,2) gives dr 0 and dc 2, so the middle (0,1) is added first, and 0 to 8 adds the
            // centre. A move such as 0 to 5 has dr 1, so no dot lies between.
            if (dr % 2 == 0 && dc % 2 == 0) {
                int midRow = last.row + dr / 2;
                int midColumn = last.column + dc / 2;
                if (!mSelected[midRow][midColumn]) {
                    select(mCells[midRow][midColumn]);
                }
            }
        }
        select(cell);
    }

    private void select(Cell cell) {
        mSelected[cell.row][cell.column] = true;
        mPattern.add(cell);
    }
}
