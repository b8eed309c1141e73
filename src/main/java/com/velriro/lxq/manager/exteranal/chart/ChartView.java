package com.velriro.lxq.manager.exteranal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: holds the data sets, the axes and the grid, draws them on a Canvas, and
 * shows the tooltip for the entry that is touched. Subclasses draw the data itself. It is a
 * layout so that the tooltip can be placed over it as a child view.
 */
public abstract class ChartView extends RelativeLayout {

    public enum GridType {
        /** One line across the chart for every step of the y axis. */
        HORIZONTAL
    }

    final List<ChartDataSet> data = new ArrayList<ChartDataSet>();
    final AxisController axes = new AxisController();
    private GridType gridType;
    private Paint gridPaint;
    private Tooltip tooltip;
    /** How far the data has grown in, from 0 to 1; set by ChartAnimation. */
    float progress = 1f;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Removes the data sets and any tooltip, so the chart can be filled again. */
    public void reset() {
        data.clear();
        dismissAllTooltips();
        tooltip = null;
        invalidate();
    }

    public void addData(ChartDataSet set) {
        data.add(set);
    }

    /** Tooltip shown over the entry the user touches. */
    public void setTooltips(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /** Takes the tooltip off the chart at once. */
    public void dismissAllTooltips() {
        if (tooltip != null) {
            tooltip.remove();
        }
    }

    public ChartView setBorderSpacing(float spacing) {
        axes.borderSpacing = spacing;
        return this;
    }

    public ChartView setGrid(GridType type, Paint paint) {
        gridType = type;
        gridPaint = paint;
        return this;
    }

    /** Whether the x axis line is drawn. */
    public ChartView setXAxis(boolean shown) {
        axes.xAxis.lineShown = shown;
        return this;
    }

    public ChartView setXLabels(ChartAxis.AxisLabelMode mode) {
        axes.xAxis.labelMode = mode;
        return this;
    }

    /** Whether the y axis line is drawn. */
    public ChartView setYAxis(boolean shown) {
        axes.yAxis.lineShown = shown;
        return this;
    }

    public ChartView setYLabels(ChartAxis.AxisLabelMode mode) {
        axes.yAxis.labelMode = mode;
        return this;
    }

    /** The y axis runs from min to max, with a label and a grid line every step. */
    public ChartView setAxisBorderValues(int min, int max, int step) {
        axes.minValue = min;
        axes.maxValue = max;
        axes.step = step;
        return this;
    }

    /** Format of the y labels and of the tooltip value. */
    public ChartView setLabelsFormat(DecimalFormat format) {
        axes.format = format;
        return this;
    }

    /** Draws the chart, growing the data in with the animation. */
    public void show(ChartAnimation animation) {
        animation.start(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        axes.layout(getWidth(), getHeight(), getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        if (gridType == GridType.HORIZONTAL && gridPaint != null) {
            axes.drawHorizontalGrid(canvas, gridPaint);
        }
        axes.drawAxes(canvas, data.get(0).labels);
        onDrawData(canvas, data);
    }

    /** Draws the data sets inside the chart area that the axes have laid out. */
    protected abstract void onDrawData(Canvas canvas, List<ChartDataSet> data);

    /** y of a value as drawn now, with the animation applied. */
    final float drawnY(float value) {
        return axes.bottom - (axes.bottom - axes.yOf(value)) * progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || tooltip == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showTooltipAt(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Shows the tooltip over the point in the touched column that is nearest to the touch in
     * height. Touching the point that already has the tooltip, or no point, closes it.
     */
    private void showTooltipAt(float x, float y) {
        ChartDataSet nearest = null;
        int index = -1;
        for (ChartDataSet set : data) {
            int i = axes.indexAt(x, set.labels.size());
            if (i >= 0 && i < set.count() && (nearest == null
                    || Math.abs(axes.yOf(set.values.get(i)) - y) < Math.abs(axes.yOf(nearest.values.get(index)) - y))) {
                nearest = set;
                index = i;
            }
        }
        boolean shown = tooltip.getParent() == this;
        if (nearest == null || shown && tooltip.shownFor(nearest, index)) {
            if (shown) {
                tooltip.dismiss();
            }
        } else {
            float value = nearest.values.get(index);
            tooltip.show(this, nearest, index, axes.format.format(value),
                    axes.xOf(index, nearest.labels.size()), axes.yOf(value) - nearest.dotsRadius);
        }
    }
}
