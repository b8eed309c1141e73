/*
 * Starts the guide animation on the given view when the handler fires, and does nothing if the
 * animation was never built.
 */
package com.shop.manager;

import android.view.View;

final class PageRunnable implements Runnable {
    final SplashFragment owner;
    final View view;

    PageRunnable(SplashFragment f, View v) {
        owner = f;
        view = v;
    }

    @Override
    public final void run() {
        if (owner.guideAnimation != null) view.startAnimation(owner.guideAnimation);
    }
}
