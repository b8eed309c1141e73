package com.velriro.lxq.manager.exteranal.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lays out the two axes of a ChartView: it places the chart area inside the view, turns entry
 * indexes and values into pixels, and draws the axis lines, their labels and the grid.
 */
final class AxisController {
    final ChartAxis xAxis = new ChartAxis();
    final ChartAxis yAxis = new ChartAxis();
    float minValue = 0f;
    float maxValue = 0f;
    float step = 1f;
    DecimalFormat format = new DecimalFormat();
    /** Space kept free at both ends of the x axis. */
    float borderSpacing;

    /** Chart area, in view pixels. */
    float left, top, right, bottom;

    final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float labelGap = ChartUtils.dpToPx(6f);

    AxisController() {
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(ChartUtils.dpToPx(12f));
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(ChartUtils.dpToPx(1f));
    }

    /** Places the chart area in a view of the given size and padding, leaving room for the labels. */
    void layout(int width, int height, int padLeft, int padTop, int padRight, int padBottom) {
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float labelsWidth = 0f;
        if (yAxis.labelMode == ChartAxis.AxisLabelMode.OUTSIDE) {
            for (float v = minValue; v <= maxValue; v += step) {
                labelsWidth = Math.max(labelsWidth, labelPaint.measureText(format.format(v)));
            }
            labelsWidth += labelGap;
        }
        left = padLeft + labelsWidth;
        right = width - padRight;
        top = padTop + textHeight / 2f;
        bottom = height - padBottom - (xAxis.labelMode == ChartAxis.AxisLabelMode.OUTSIDE
                ? textHeight + labelGap : textHeight / 2f);
    }

    /** x of entry {@code index} out of {@code count}: the middle of its column. */
    float xOf(int index, int count) {
        float columnWidth = (right - left - 2f * borderSpacing) / count;
        return left + borderSpacing + (index + 0.5f) * columnWidth;
    }

    /** y of a value; values outside the border values fall outside the chart area. */
    float yOf(float value) {
        return bottom - (value - minValue) / (maxValue - minValue) * (bottom - top);
    }

    /** Index of the column that holds x, or -1 when x lies outside the columns. */
    int indexAt(float x, int count) {
        float columnWidth = (right - left - 2f * borderSpacing) / count;
        float offset = x - left - borderSpacing;
        return offset < 0 || offset >= columnWidth * count ? -1 : (int) (offset / columnWidth);
    }

    /** Draws the horizontal grid lines, one per step, with the given paint. */
    void drawHorizontalGrid(Canvas canvas, Paint gridPaint) {
        Path path = new Path();
        for (float v = minValue; v <= maxValue; v += step) {
            float y = yOf(v);
            path.moveTo(left, y);
            path.lineTo(right, y);
        }
        canvas.drawPath(path, gridPaint);
    }

    /** Draws the axis lines that are shown and the labels of both axes. */
    void drawAxes(Canvas canvas, List<String> labels) {
        if (xAxis.lineShown) {
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
        if (yAxis.lineShown) {
            canvas.drawLine(left, top, left, bottom, linePaint);
        }
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        if (yAxis.labelMode == ChartAxis.AxisLabelMode.OUTSIDE) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            float centre = -(fm.ascent + fm.descent) / 2f;
            for (float v = minValue; v <= maxValue; v += step) {
                canvas.drawText(format.format(v), left - labelGap, yOf(v) + centre, labelPaint);
            }
        }
        if (xAxis.labelMode == ChartAxis.AxisLabelMode.OUTSIDE && labels != null) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < labels.size(); i++) {
                canvas.drawText(labels.get(i), xOf(i, labels.size()), bottom + labelGap - fm.ascent, labelPaint);
            }
        }
    }
}
