/*
 * Click listener that finishes H5_IndustryActivity directly when its view is clicked, with no
 * check.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class IndustryCloseListener implements View.OnClickListener {
    final H5_IndustryActivity activity;

    IndustryCloseListener(H5_IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
