/*
 * Draws each data set as a path through its first count() entries, with x taken from the axes'
 * columns and y from drawnY, so the line rises with the animation progress. For every set it
 * builds a straight or cubic path, then paints the optional shaded area, the stroke and the dots
 * in that order, so the line covers the fill and the dots cover the line. One Paint serves every
 * step and every set, so each step sets the style, colour and width it needs before drawing.
 */
package com.velriro.lxq.manager.exteranal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.List;

/**
 * Line chart: joins the values of each data set with a straight or smooth line, optionally
 * shading the area under it and marking each point with a dot.
 */
public class LineChartView extends ChartView {
    /** How far the curve control points reach towards the neighbouring points. */
    private static final float SMOOTHNESS = 0.15f;

    /**
     * Shared by fill, stroke and dots; setColor also resets the alpha that the fill step lowers,
     * so the stroke is drawn opaque again.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDrawData(Canvas canvas, List<ChartDataSet> data) {
        for (ChartDataSet set : data) {
            // n is the end capped by the number of values, so xs and ys never read past the list;
            // a set with nothing to draw is skipped.
            int n = set.count();
            if (n == 0) {
                continue;
            }
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                // Columns are counted from the labels, not from n, so a set cut short by endAt
                // keeps the full spacing: with 12 labels and end 6 the points sit in the first six
                // of twelve columns.
                xs[i] = axes.xOf(i, set.labels.size());
                ys[i] = drawnY(set.values.get(i));
            }
            Path line = new Path();
            // With one point the loop below adds nothing, so no line shows, but a dot can still be
            // drawn.
            line.moveTo(xs[0], ys[0]);
            for (int i = 0; i < n - 1; i++) {
                if (set.smooth) {
                    // Control points follow the direction from the previous to the next point
                    // (Catmull-Rom), kept above the bottom of the chart.
                    int p = Math.max(i - 1, 0);
                    // p and q clamp at the ends, so the first and last tangents use the end point
                    // itself; the Math.min caps keep control points from going below axes.bottom,
                    // since larger y is lower on screen.
                    int q = Math.min(i + 2, n - 1);
                    // Example with x at 10, 20, 30 and i = 0: the first control x is 10 + (20 -
                    // 10) * 0.15 = 11.5, and the second is 20 - (30 - 10) * 0.15 = 17.
                    line.cubicTo(xs[i] + (xs[i + 1] - xs[p]) * SMOOTHNESS,
                            Math.min(ys[i] + (ys[i + 1] - ys[p]) * SMOOTHNESS, axes.bottom),
                            xs[i + 1] - (xs[q] - xs[i]) * SMOOTHNESS,
                            Math.min(ys[i + 1] - (ys[q] - ys[i]) * SMOOTHNESS, axes.bottom),
                            xs[i + 1], ys[i + 1]);
                } else {
                    line.lineTo(xs[i + 1], ys[i + 1]);
                }
            }
            if (set.filled) {
                // A copy of the line, closed down to the bottom under the last and first points,
                // so the stroke path itself stays open.
                Path area = new Path(line);
                area.lineTo(xs[n - 1], axes.bottom);
                area.lineTo(xs[0], axes.bottom);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color);
                // 0x40 of 0xFF is about a quarter of full opacity.
                paint.setAlpha(0x40);
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(set.thickness);
            canvas.drawPath(line, paint);
            if (set.dotsShown) {
                for (int i = 0; i < n; i++) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.dotsColor);
                    canvas.drawCircle(xs[i], ys[i], set.dotsRadius, paint);
                    // The ring needs both a positive thickness and a visible colour; the thickness
                    // starts at 0, so showDots alone draws no ring until setDotsStrokeThickness is
                    // called.
                    if (set.dotsStrokeThickness > 0 && set.dotsStrokeColor != Color.TRANSPARENT) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(set.dotsStrokeColor);
                        paint.setStrokeWidth(set.dotsStrokeThickness);
                        canvas.drawCircle(xs[i], ys[i], set.dotsRadius, paint);
                    }
                }
            }
        }
    }
}
