/*
 * Closes the pay-type picker without changing the selection, so payType and its label stay as they
 * were. The null check allows it to be built without a dialog.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class DialogCancelListener implements View.OnClickListener {
    private final AddAccountFragment owner;
    private final BottomDialog dialog;

    DialogCancelListener(AddAccountFragment fragment, BottomDialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
