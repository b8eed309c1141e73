/*
 * Click handler for a password dialog's confirm button. It reads the dialog's callback and target
 * request code, then dismisses the dialog in every case.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final PasswordDialogFragment dialog;

    ConfirmClickListener(PasswordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.getCallback() != null) {
            dialog.getTargetRequestCode();
        }
        dialog.dismiss();
    }
}
