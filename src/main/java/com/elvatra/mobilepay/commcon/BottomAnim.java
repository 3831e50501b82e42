/*
 * Slides a bottom bar in and out by animating its bottomMargin with a ValueAnimator, letting
 * subclasses react through onShow and onHide. The bar's layout height, read once in the
 * constructor, is the slide distance: hide runs from 0 to minus that height and show runs back to
 * 0, each over 200 ms with deceleration. onHide runs before the hide animation starts; onShow runs
 * only after a show animation ends.
 */
package com.elvatra.mobilepay.commcon;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/*
 * 使用属性动画控制下方导航栏的显示和隐藏动画
 */
public abstract class BottomAnim {
    private View hideview;
    public ViewGroup.MarginLayoutParams layoutParams;
    private int topMargin;

    public BottomAnim(View hideview) {
        this.hideview = hideview;
        // The cast requires the view to sit in a RelativeLayout; any other parent gives a
        // different LayoutParams class and the cast fails.
        layoutParams = (RelativeLayout.LayoutParams) hideview.getLayoutParams();
        // Needs a fixed positive pixel height: with 120, show animates bottomMargin from -120 to
        // 0, but a height of 0 makes start 0, so onShow never fires.
        topMargin = layoutParams.height;
    }

    /**
     * 显示下方导航栏的动画
     */
    public void show() {
        anim(-topMargin, 0);
    }

    /**
     * 隐藏下方导航栏的动画
     */
    public void hide() {
        onHide();
        anim(0, -topMargin);
    }

    private void anim(final int start, int end) {
        ValueAnimator animation = ValueAnimator.ofInt(start, end);
        animation.setDuration(200);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.bottomMargin = (Integer) animation.getAnimatedValue();
                hideview.setLayoutParams(layoutParams);
            }
        });

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only show passes a negative start, which is how the end listener tells the two
                // directions apart.
                if (start < 0)
                    onShow();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.setInterpolator(new DecelerateInterpolator(1));
        animation.start();
    }

    public abstract void onShow();

    public abstract void onHide();
}
