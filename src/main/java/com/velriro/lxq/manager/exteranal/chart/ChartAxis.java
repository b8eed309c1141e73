package com.velriro.lxq.manager.exteranal.chart;

/**
 * Settings of one axis of a ChartView: whether its line is drawn and where its labels go.
 */
public class ChartAxis {

    /**
     * Where the labels of an axis are drawn. An axis without a mode shows no labels.
     */
    public enum AxisLabelMode {
        /** Beside the chart area: under it for the x axis, left of it for the y axis. */
        OUTSIDE
    }

    boolean lineShown = true;
    AxisLabelMode labelMode;
}
