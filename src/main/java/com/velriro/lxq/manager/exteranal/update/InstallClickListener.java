/*
 * Handles the install button on the update prompt. If the download URL contains ".apk", it builds
 * a progress dialog from the update_progress layout and stores the bar and text views on
 * UpdateChecker for the handler to refresh. It then starts DownloadRunnable on a new thread.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.widget.ToastUtils;

final class InstallClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updater;

    InstallClickListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which)
    {
        AlertDialog.Builder builder;

        // Set before the prompt is dismissed, so its dismiss listener does not close the app when
        // isUpdate is 1.
        updater.downloading = true;

        dlg.dismiss();
        // A URL without ".apk" anywhere in it gets only a toast, and no download starts.
        if (!updater.downloadUrl.contains(".apk"))
        {
            ToastUtils.show(updater.context, "下载地址错误，请联系相关人员");
        }
        else
        {
            if (Build.VERSION.SDK_INT > 22) {
                builder = new AlertDialog.Builder(updater.context,
                        android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(updater.context, 3);
            }

            builder.setTitle("正在下载新版本");
            LayoutInflater inflater = LayoutInflater.from(updater.context);
            View v = inflater.inflate(R.layout.update_progress, null);
            updater.progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
            updater.progressText = (TextView) v.findViewById(R.id.update_progress_text);

            builder.setView(v);
            builder.setNegativeButton("取消", new CancelDownloadClickListener(updater));
            updater.latestUpdate.getIsUpdate();
            // Cancelling by other means goes through DownloadCancelListener, which stops the loop
            // exactly as the cancel button does.
            builder.setOnCancelListener(new DownloadCancelListener(updater));

            updater.downloadDialog = builder.create();
            updater.downloadDialog.setCanceledOnTouchOutside(false);
            updater.downloadDialog.show();
            // Added after show, and it still runs on every later dismissal, including those from
            // the cancel paths and handler messages 0 and 2.
            updater.downloadDialog.setOnDismissListener(new DownloadDismissListener(updater));
            // Each install click starts a new thread on the same shared DownloadRunnable instance.
            updater.downloadThread = new Thread(updater.downloadTask);
            updater.downloadThread.start();
        }
    }
}
