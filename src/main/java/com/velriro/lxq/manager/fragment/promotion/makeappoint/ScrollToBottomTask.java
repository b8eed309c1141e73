/*
 * Scrolls the fragment's ScrollView to the bottom, posted after a blank row is added so that row
 * comes into view.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.widget.ScrollView;

final class ScrollToBottomTask implements Runnable {
    final AppointmentDetailFragment fragment;
    ScrollToBottomTask(final AppointmentDetailFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void run() {
        fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
