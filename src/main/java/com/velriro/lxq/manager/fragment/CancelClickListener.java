/*
 * Click handler that dismisses its DatePickerFragment without reporting any date to the target
 * fragment.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DatePickerFragment dialog;

    CancelClickListener(DatePickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
