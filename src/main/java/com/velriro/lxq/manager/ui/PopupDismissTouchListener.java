/*
 * Touch listener on the chart screen that closes the activity's popup window if it is showing,
 * then calls clearPopupWindow.
 */
package com.velriro.lxq.manager.ui;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissTouchListener implements View.OnTouchListener {
    final ChartActivity activity;

    PopupDismissTouchListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (activity.popupWindow != null) {
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
                // Clearing runs only after a dismiss; a popup that is not showing is left alone.
                ChartActivity.clearPopupWindow(activity);
            }
        }
        // Returning false leaves the touch unconsumed, so the view still receives it.
        return false;
    }
}
