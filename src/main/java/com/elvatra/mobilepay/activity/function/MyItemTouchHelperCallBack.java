/*
 * ItemTouchHelper callback that lets rows be dragged and swiped, both off until setDragEnable or
 * setSwipeEnable is called. It passes each move and each swipe, as adapter positions, to the
 * listener given at construction, which is called directly and so must not be null.
 */
package com.elvatra.mobilepay.activity.function;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag (long press) and swipe for list rows, reported to an OnItemTouchCallbackListener by adapter
 * position. Both start switched off.
 */
public class MyItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public MyItemTouchHelperCallBack(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid lists may drag in all four directions but never swipe; other lists drag up and down
        // and swipe left or right.
        int dragFlags;
        int swipeFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's answer is returned as is; ItemTouchHelper treats true as the row having
        // moved to the target position.
        return onItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is dropped, so left and right swipes are reported alike.
        onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
    }

    /**
     * Positions are adapter positions, read when the event arrives.
     */
    public interface OnItemTouchCallbackListener {
        /**
         * A row was dragged from srcPosition onto targetPosition.
         */
        boolean onMove(int srcPosition, int targetPosition);

        void onSwiped(int adapterPosition);
    }
}
