/*
 * Posted task that gives the chart pager the activity's chosen period and then selects page 0; the
 * period is set first so it is already in place when page 0 is selected.
 */
package com.velriro.lxq.manager.ui;

final class ChartPageInitTask implements Runnable {
	final ChartActivity activity;

	ChartPageInitTask(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pagerAdapter.selectedId = activity.selectedPeriod;
		activity.pagerAdapter.onPageSelected(0);
	}
}
