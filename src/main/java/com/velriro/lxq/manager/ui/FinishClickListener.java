/*
 * Click handler that calls finish on the chart activity passed to its constructor.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

/**
 * Listen the finish event.
 */
final class FinishClickListener implements View.OnClickListener {

    final ChartActivity chartActivity;

    FinishClickListener(ChartActivity chartActivity) {
        this.chartActivity = chartActivity;
    }

    @Override
    public final void onClick(View view) {
        chartActivity.finish();
    }
}
