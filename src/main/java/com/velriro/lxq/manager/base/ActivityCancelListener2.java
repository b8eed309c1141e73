/*
 * Finishes the owning BaseActivity3 when its loading dialog is cancelled, so cancelling the dialog
 * closes the whole screen.
 */
package com.velriro.lxq.manager.base;

import android.content.DialogInterface;

final class ActivityCancelListener2 implements DialogInterface.OnCancelListener {
    final BaseActivity3 activity;
    ActivityCancelListener2(BaseActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
