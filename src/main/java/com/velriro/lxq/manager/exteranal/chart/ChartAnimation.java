package com.velriro.lxq.manager.exteranal.chart;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Entry animation of a chart: the data grows up from the bottom of the chart to its values.
 */
public class ChartAnimation implements ValueAnimator.AnimatorUpdateListener {
    private static final long DURATION = 1000;
    private ChartView chart;

    public ChartAnimation() {
    }

    void start(ChartView chart) {
        this.chart = chart;
        chart.progress = 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this);
        animator.start();
        chart.invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        chart.progress = (Float) animation.getAnimatedValue();
        chart.invalidate();
    }
}
