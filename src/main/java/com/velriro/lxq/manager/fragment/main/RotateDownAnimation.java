/*
 * Rotates HomeFragment's more-menu icon back from 45 to 90 degrees in 200 ms. PopupDismissListener
 * posts it on each dismissal of the popup.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.animation.RotateAnimation;

final class RotateDownAnimation implements Runnable {

    final HomeFragment fragment;

    RotateDownAnimation(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes turns the icon about
        // its own centre.
        RotateAnimation rotateAnimation = new RotateAnimation(45.0f, 90.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        fragment.menuMoreImage.startAnimation(rotateAnimation);
    }
}
