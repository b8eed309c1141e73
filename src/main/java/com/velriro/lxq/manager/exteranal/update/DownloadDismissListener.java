/*
 * Closes the app when the download dialog is dismissed for an update whose isUpdate is 1 and no
 * download is running. It does this by sending the local app-close broadcast.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class DownloadDismissListener implements DialogInterface.OnDismissListener {
    final UpdateChecker updater;

    DownloadDismissListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (updater.latestUpdate.getIsUpdate() == 1) {
            // Every cancel and failure path clears downloading before it dismisses, so for such an
            // update a stopped download ends the app.
            if (!updater.downloading) {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(updater.context);
                // 创建Intent
                Intent intent = new Intent("com.velriro.zjs.shopmanager.action.app.close");
                // 发送广播
                localBroadcastManager.sendBroadcast(intent);
            }
        }
    }
}
