/*
 * Runnable that reruns pageListener.onPageSelected for whatever page the activity's viewPager
 * currently shows, rather than a fixed page 0.
 */
package com.velriro.lxq.manager.ui;

final class LimitTimeBuyPageSelectTask implements Runnable {
    final LimitTimeBuyActivity activity;

    LimitTimeBuyPageSelectTask(LimitTimeBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pageListener.onPageSelected(activity.viewPager.getCurrentItem());
    }
}
