package com.velriro.lxq.manager.exteranal.chart;

import android.content.res.Resources;

/**
 * Unit helpers for the charts.
 */
public final class ChartUtils {

    private ChartUtils() {
    }

    /**
     * Converts density independent pixels to pixels with the screen density of the system.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
