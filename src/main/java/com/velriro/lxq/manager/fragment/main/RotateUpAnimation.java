/*
 * Rotates HomeFragment's more-menu icon from 90 to 45 degrees in 200 ms, the reverse of
 * RotateDownAnimation.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.animation.RotateAnimation;

final class RotateUpAnimation implements Runnable {

    final HomeFragment fragment;

    RotateUpAnimation(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RotateAnimation rotateAnimation = new RotateAnimation(90.0f, 45.0f, 1, 0.5f, 1, 0.5f);
        // Fill-after holds the icon at 45 degrees, which is the angle RotateDownAnimation starts
        // from.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        fragment.menuMoreImage.startAnimation(rotateAnimation);
    }
}
