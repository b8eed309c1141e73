/*
 * Interpolates Float values along a back ease-out curve: it returns start at position 0 and end at
 * 1, and passes beyond end in between before settling.
 */
package com.velriro.lxq.manager.utils;

import android.animation.TypeEvaluator;

public final class BackEaseEvaluator implements TypeEvaluator {
    private final float overshoot = 1.70158f;
    public float period = 0.5f;


    @Override
    public final Object evaluate(float position, Object start, Object end) {
        float end1 = (Float) end;
        float start1 = (Float) start;
        // Multiplying by period here and dividing by it below cancel out, so period does not
        // change the curve.
        position = position * period;
        return (end1 - start1) * ((position / period - 1) * (position / period - 1) *
                ((1 + overshoot) * (position / period - 1) + overshoot) + 1) + start1;
    }
}
