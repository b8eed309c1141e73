/*
 * Click listener that finishes LimitTimeBuyActivity directly, with no check for unsaved state.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class LimitTimeBuyCloseListener implements View.OnClickListener {
    final LimitTimeBuyActivity activity;

    LimitTimeBuyCloseListener(LimitTimeBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
