/*
 * Dialog cancel listener that finishes its activity, so cancelling the loading dialog that
 * BaseActivity attaches it to also closes the screen.
 */
package com.velriro.lxq.manager.base;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    ActivityCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
