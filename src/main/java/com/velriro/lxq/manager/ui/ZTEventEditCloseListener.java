package com.velriro.lxq.manager.ui;

import android.view.View;

final class ZTEventEditCloseListener implements View.OnClickListener {
    final ZTEvent_Edt activity;

    ZTEventEditCloseListener(ZTEvent_Edt activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes directly only when checkUnsavedChanges returns false; otherwise the screen stays
        // open here.
        if (!activity.checkUnsavedChanges()) {
            activity.finish();
        }
    }
}
