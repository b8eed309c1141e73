/*
 * Shows or hides a target view as the user scrolls, driven by the direction reports of
 * ScrollDirectionListener. Each change sets visibility first and then plays a show or hide
 * animation loaded from resources. While that animation runs, the animating flag blocks further
 * reports, and onAnimationEnd clears it. Visibility checks make repeated reports in the same
 * direction no-ops.
 */
package com.velriro.lxq.manager.scroll;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.shop.manager.R;

/**
 * 滚动弹出浮动按钮
 */
public final class ScrollFloatingButtonController extends ScrollDirectionListener implements
        Animation.AnimationListener {

    private final View target;
    private final int showAnimRes;
    private final int hideAnimRes;

    /**
     * 构造
     *
     * @param target        目标
     */
    public ScrollFloatingButtonController(View target) {
        // Uses the default floating-button show and hide animations.
        this(target, // target view
                R.anim.floating_action_button_show, // show animation res id
                R.anim.floating_action_button_hide); // hide animation res id
    }

    /**
     * 构造
     *
     * @param target        目标
     * @param showAnimRes   显示的动作资源id
     * @param hideAnimRes   隐藏的动作资源id
     */
    private ScrollFloatingButtonController(View target, int showAnimRes, int hideAnimRes) {
        // The gesture detector and slop come from the target's context.
        super(target.getContext());
        this.target = target;
        this.showAnimRes = showAnimRes;
        this.hideAnimRes = hideAnimRes;
    }

    @Override
    public final void onShow() {
        show();
    }

    @Override
    public final void onHide() {
        if (target.getVisibility() == View.VISIBLE) {
            // Visibility becomes GONE before the hide animation starts, and a second hide report
            // does nothing.
            target.setVisibility(View.GONE);
            animate(hideAnimRes);
        }
    }

    /**
     * 显示
     *
     */
    public final void show() {
        // Public, so callers can reveal the view directly; it is a no-op if the view is already
        // visible.
        if (target.getVisibility() != View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
            animate(showAnimRes);
        }
    }

    private void animate(int animationResId) {
        // An id of 0 skips the animation and leaves animating false, so scroll reports keep
        // flowing.
        if (animationResId != 0) {
            Animation animation = AnimationUtils.loadAnimation(target.getContext(), animationResId);
            animation.setAnimationListener(this);
            target.startAnimation(animation);
            // Set once the animation starts and reset only in onAnimationEnd.
            animating = true;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
