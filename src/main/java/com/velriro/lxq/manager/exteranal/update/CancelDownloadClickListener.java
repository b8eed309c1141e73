/*
 * Handles the download dialog's cancel button: it clears downloading, closes the dialog, and sets
 * cancelled so the download loop stops.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updater;

    CancelDownloadClickListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        updater.downloading = false;
        dialog.dismiss();
        updater.cancelled = true;
    }
}
