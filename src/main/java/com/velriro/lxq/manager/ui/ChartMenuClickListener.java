package com.velriro.lxq.manager.ui;

import android.view.View;

final class ChartMenuClickListener implements View.OnClickListener {

    final ChartActivity chartActivity;

    ChartMenuClickListener(ChartActivity chartActivity) {
        this.chartActivity = chartActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each click passes the clicked menu view to showFilterPopup.
        ChartActivity.showFilterPopup(chartActivity, view);
    }
}
