/*
 * Wraps one Android Animator and passes timing, interpolation and end notification through to it.
 */
package com.velriro.lxq.manager.exteranal.RevealLayout.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

/**
 * A circular reveal (or hide) on one view; made by RevealAnimators.create.
 */
public final class RevealAnimator {

    public interface RevealListener {
        void onRevealEnd();
    }

    private final Animator animator;

    /**
     * Package-private, so only code in this package, such as RevealAnimators.create, can make one.
     */
    RevealAnimator(Animator animator) {
        this.animator = animator;
    }

    /**
     * Each call adds one more listener and never replaces the earlier ones, so calling it twice
     * makes both run. onAnimationEnd also fires after a cancel, so onRevealEnd runs in that case
     * too.
     */
    public void setListener(final RevealListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onRevealEnd();
            }
        });
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /**
     * Set duration and interpolator before start(); the Animator uses the values it holds when it
     * runs.
     */
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void start() {
        animator.start();
    }
}
