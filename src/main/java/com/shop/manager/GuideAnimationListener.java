package com.shop.manager;

import android.view.View;
import android.view.animation.Animation;

/**
 * Pulses the start button of the last welcome page: each time the animation ends it is started
 * again 500 ms later, as PageRunnable first started it.
 */
final class GuideAnimationListener implements Animation.AnimationListener {

    final SplashFragment owner;
    final View view;

    GuideAnimationListener(SplashFragment splashFragment, View button) {
        owner = splashFragment;
        view = button;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.postDelayed(new PageRunnable(owner, view), 500);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
