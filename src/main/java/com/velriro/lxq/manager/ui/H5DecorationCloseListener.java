/*
 * Click listener that finishes H5_DecorationActivity at once, with no unsaved-change check like
 * the editor close listeners have.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class H5DecorationCloseListener implements View.OnClickListener {
    final H5_DecorationActivity activity;

    H5DecorationCloseListener(H5_DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
