/*
 * Closes the app through the local close broadcast when the update prompt is dismissed for an
 * update whose isUpdate is 1 and no download has started. It checks the update passed in at
 * creation rather than updater.latestUpdate.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.Update;

final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    final UpdateChecker updater;
    final Update update;

    UpdateDialogDismissListener(UpdateChecker updater, Update latestUpdate) {
        this.updater = updater;
        this.update = latestUpdate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (1 == update.getIsUpdate()) {
            // InstallClickListener sets downloading before dismissing the prompt, so choosing
            // install keeps the app open.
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
