/*
 * Runnable that invokes the industry activity's pageListener for page 0, running its selection
 * handling directly.
 */
package com.velriro.lxq.manager.ui;

final class IndustryPageSelectTask implements Runnable {
    final H5_IndustryActivity activity;

    IndustryPageSelectTask(H5_IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pageListener.onPageSelected(0);
    }
}
