package com.velriro.lxq.manager.exteranal.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Box shown over a touched point of a ChartView with the point's value. Its look comes from a
 * layout; the view with the given id shows the value. It can grow in and out with animations.
 */
public class Tooltip extends RelativeLayout {
    private final TextView valueView;
    private PropertyValuesHolder[] enterValues;
    private PropertyValuesHolder[] exitValues;
    private Animator running;
    private ChartDataSet set;
    private int index;

    public Tooltip(Context context, int layoutId, int valueId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        valueView = (TextView) findViewById(valueId);
    }

    /** Properties the tooltip animates to when it appears. */
    public void setEnterAnimation(PropertyValuesHolder... values) {
        enterValues = values;
    }

    /** Properties the tooltip animates to when it goes; it starts each entry from them. */
    public void setExitAnimation(PropertyValuesHolder... values) {
        exitValues = values;
    }

    boolean shownFor(ChartDataSet set, int index) {
        return this.set == set && this.index == index;
    }

    /** Places the tooltip on the chart centred above (x, y), kept inside the chart, and shows text. */
    void show(ChartView chart, ChartDataSet set, int index, String text, float x, float y) {
        stopAnimation();
        this.set = set;
        this.index = index;
        valueView.setText(text);
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) Math.max(0, Math.min(x - width / 2f, chart.getWidth() - width));
        params.topMargin = (int) Math.max(0, y - height);
        setPivotX(x - params.leftMargin);
        setPivotY(height);
        if (getParent() == null) {
            chart.addView(this, params);
        } else {
            setLayoutParams(params);
        }
        if (enterValues != null) {
            if (exitValues != null) {
                Animator reset = animator(exitValues);
                reset.setDuration(0);
                reset.start();
                reset.end();
            }
            running = animator(enterValues);
            running.start();
        }
    }

    /** Takes the tooltip off its chart, after the exit animation if there is one. */
    void dismiss() {
        if (exitValues == null) {
            remove();
            return;
        }
        stopAnimation();
        set = null;
        running = animator(exitValues);
        running.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = null;
                ((ViewGroup) getParent()).removeView(Tooltip.this);
            }
        });
        running.start();
    }

    /** Takes the tooltip off its chart at once. */
    void remove() {
        stopAnimation();
        set = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Animator of copies of the holders, as a holder keeps the start values of its last run. */
    private Animator animator(PropertyValuesHolder[] values) {
        PropertyValuesHolder[] copies = new PropertyValuesHolder[values.length];
        for (int i = 0; i < values.length; i++) {
            copies[i] = values[i].clone();
        }
        return ObjectAnimator.ofPropertyValuesHolder(this, copies);
    }

    private void stopAnimation() {
        if (running != null) {
            running.removeAllListeners();
            running.cancel();
            running = null;
        }
    }
}
