package com.velriro.lxq.manager.exteranal.chart;

import android.graphics.Color;

import java.util.List;

/**
 * One line of a LineChartView: a value for each x label, and how the line, its dots and the area
 * under it are drawn. The setters return the set so they can be chained.
 */
public class ChartDataSet {
    final List<String> labels;
    final List<Float> values;

    /** Colour of the line; the dots and the fill take it when asked to. */
    public int color = Color.BLACK;
    float thickness = ChartUtils.dpToPx(1f);
    boolean smooth;
    boolean filled;
    boolean dotsShown;
    float dotsRadius = ChartUtils.dpToPx(3f);
    float dotsStrokeThickness;
    int dotsColor = Color.WHITE;
    int dotsStrokeColor = Color.TRANSPARENT;
    /** Number of leading entries drawn. */
    int end;

    public ChartDataSet(List<String> labels, List<Float> values) {
        this.labels = labels;
        this.values = values;
        this.end = labels.size();
    }

    public ChartDataSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    /** Draws the line as curves through the points instead of straight segments. */
    public ChartDataSet smooth() {
        this.smooth = true;
        return this;
    }

    public ChartDataSet setDotsRadius(float radius) {
        this.dotsRadius = radius;
        return this;
    }

    public ChartDataSet setDotsStrokeThickness(float thickness) {
        this.dotsStrokeThickness = thickness;
        return this;
    }

    /** Draws a white dot ringed in the line colour on every point. */
    public ChartDataSet showDots() {
        this.dotsShown = true;
        this.dotsStrokeColor = color;
        return this;
    }

    /** Draws a dot on every point, filled with the line colour. */
    public ChartDataSet applyDotsColor() {
        this.dotsShown = true;
        this.dotsColor = color;
        return this;
    }

    /** Draws a dot on every point, ringed in the line colour. */
    public ChartDataSet applyDotsStrokeColor() {
        this.dotsShown = true;
        this.dotsStrokeColor = color;
        return this;
    }

    /** Fills the area between the line and the bottom of the chart with a light shade of the line colour. */
    public ChartDataSet fill() {
        this.filled = true;
        return this;
    }

    /** Draws only the first {@code end} entries. */
    public ChartDataSet endAt(int end) {
        this.end = end;
        return this;
    }

    /** Number of points drawn: the end, but no more than there are values. */
    int count() {
        return Math.min(end, values.size());
    }
}
