/*
 * Runnable that calls the decoration activity's pageListener.onPageSelected(0), running the page-0
 * selection handling directly.
 */
package com.velriro.lxq.manager.ui;

final class DecorationPageSelectTask implements Runnable {
    final H5_DecorationActivity activity;

    DecorationPageSelectTask(H5_DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pageListener.onPageSelected(0);
    }
}
