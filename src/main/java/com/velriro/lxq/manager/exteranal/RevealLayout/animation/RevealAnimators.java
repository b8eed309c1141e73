package com.velriro.lxq.manager.exteranal.RevealLayout.animation;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Makes circular reveal animators. Before Android 5.0 there is no circular reveal, so the
 * animator only keeps the timing and the listener still hears the end.
 */
public final class RevealAnimators {

    private RevealAnimators() {
    }

    /**
     * The circle is centred at (centerX, centerY) in the view and its radius runs from
     * startRadius to endRadius.
     */
    public static RevealAnimator create(View view, int centerX, int centerY, float startRadius, float endRadius) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new RevealAnimator(ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
        }
        return new RevealAnimator(ValueAnimator.ofFloat(startRadius, endRadius));
    }
}
