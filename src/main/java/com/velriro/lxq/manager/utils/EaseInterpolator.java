package com.velriro.lxq.manager.utils;

import android.view.animation.Interpolator;

/**
 * Ease-in-out (cubic): slow start, fast middle, slow end.
 */
public final class EaseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        if (t < 0.5f) {
            return 4 * t * t * t;
        }
        float f = 2 * t - 2;
        return 0.5f * f * f * f + 1;
    }
}
