/*
 * Handles the postpone button for updates that are not mandatory: clears downloading and closes
 * the prompt, leaving the app running.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updater;

    LaterClickListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        updater.downloading = false;
        dialog.dismiss();
    }
}
