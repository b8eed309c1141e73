/*
 * Turns handler messages into UI changes for both the version check and the download. Codes 10 to
 * 14 belong to the version request: 11 carries a GetResult in msg.obj and is handled like
 * handleVersionResult, and the others map to fixed error texts. Codes 0, 1 and 2 come from
 * DownloadRunnable for failure, progress and completion. Completion verifies the apk's signatures
 * before launching the installer. After each message the checking dialog is dismissed and any
 * chosen text is toasted.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

final class UpdateHandlerCallback implements Handler.Callback {
    final UpdateChecker updater;

    UpdateHandlerCallback(UpdateChecker updater) {
        this.updater = updater;
    }

    /**
     * Set comparison of signing certificates, ignoring order and duplicates. False when the
     * archive has no readable signatures or the app's own package is not found.
     */
    private static boolean hasAppSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                            .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String str;
        switch (msg.what) {
            case 10:
                str = "可能网络有异常！";
                break;

            case 11:
                GetResult result = (GetResult) msg.obj;
                // A successful result leaves str null, so no toast follows.
                str = null;
                if(result != null) {
                    if(result.getResultCode()==1) {
                        ResultObj reObj = result.getResultObj();
                        if(reObj != null) {
                            updater.latestUpdate = reObj.getClientVersion();
                            updater.showUpdateDialog(updater.latestUpdate);
                        }
                    } else {
                        // A non-1 code shows the server's own message through the toast at the
                        // end.
                        str = result.getResultMsg();
                    }
                }
                break;

            case 12:
                str = "请求失败数据异常！";
                break;

            case 13:
                str = "尚无数据！";
                break;

            case 14:
                str = "解析数据异常！";
                break;

            // Sent when external storage is not mounted, so no apk path exists, or when the
            // download fails.
            case 0:
                ToastUtils.show(updater.context, "无法下载安装文件，请检查SD卡是否挂载");
                updater.downloading = false;
                updater.downloadDialog.dismiss();
                str = null;
                break;

            case 1:
                // Reads the percent and size strings that the download thread stored just before
                // sending this message.
                updater.progressBar.setProgress(updater.progress);
                updater.progressText.setText(updater.currentSize + "/" + updater.totalSize);
                str = null;
                break;

            case 2:
                updater.downloading = false;
                updater.downloadDialog.dismiss();
                File apkFile = new File(updater.apkPath);
                // The finished file is checked again. A signature mismatch deletes it and asks the
                // user to download again; a match launches the installer and broadcasts app close.
                if (apkFile.exists() && !hasAppSignature(updater.context, apkFile)) {
                    apkFile.delete();
                    ToastUtils.show(updater.context, "安装文件校验失败，请重新下载");
                } else if (apkFile.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                            "application/vnd.android.package-archive");
                    updater.context.startActivity(intent);
                    // 结束应用
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(updater.context);
                    // 创建Intent
                    Intent intentAction = new Intent("com.velriro.zjs.shopmanager.action.app.close");
                    // 发送广播
                    localBroadcastManager.sendBroadcast(intentAction);
                }
                str = null;
                break;

            default:
                str = null;
                break;
        }

        // Runs for every code, including progress; dismissing a dialog that is already closed has
        // no effect.
        if (updater.checkingDialog != null)
        {
            updater.checkingDialog.dismiss();
        }

        // isEmpty covers both null and "", so codes that left str null show nothing.
        if (!TextUtils.isEmpty(str))
        {
            ToastUtils.show(updater.context, str);
        }

        // Under Handler.Callback's contract, false means the message is not marked as fully
        // handled here.
        return false;
    }
}
