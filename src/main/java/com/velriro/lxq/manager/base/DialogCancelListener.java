/*
 * Cancelling a BaseFragment2's loading dialog dismisses it and finishes the host activity, which
 * requires the fragment to still be attached.
 */
package com.velriro.lxq.manager.base;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener{
    final BaseFragment2 fragment;

    DialogCancelListener(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.dismissDialog();
        fragment.activity.finish();
    }
}
