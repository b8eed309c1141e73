/*
 * Does the same as the cancel button when the download dialog is cancelled some other way: clears
 * downloading, dismisses, and sets cancelled.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final UpdateChecker updater;

    DownloadCancelListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        updater.downloading = false;
        dialog.dismiss();
        updater.cancelled = true;
    }
}
