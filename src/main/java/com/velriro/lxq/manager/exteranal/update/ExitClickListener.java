/*
 * Handles the exit button, which the update prompt shows only when isUpdate is 1. It closes the
 * prompt and broadcasts the local app-close action.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updater;

    ExitClickListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Because downloading is false, the dismiss also lets the prompt's dismiss listener send
        // the same close action.
        updater.downloading = false;
        dialog.dismiss();
        // 结束应用
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(updater.context);
        // 创建Intent
        Intent intent = new Intent("com.velriro.zjs.shopmanager.action.app.close");
        // 发送广播
        localBroadcastManager.sendBroadcast(intent);
    }
}
