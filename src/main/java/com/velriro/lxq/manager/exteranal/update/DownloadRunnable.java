/*
 * Fetches the new apk on the thread that InstallClickListener starts, and starts its installation.
 * An apk already saved under the Update folder is reused if its signatures match the installed
 * app. Otherwise the download URL is streamed into a temp file in 1 KB chunks. After each read it
 * stores sizes and percent on the shared UpdateChecker and posts message 1. At end of stream it
 * renames the temp file and posts 2; on any IO failure it posts 0.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.utils.AppTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

final class DownloadRunnable implements Runnable {
    final UpdateChecker updater;

    DownloadRunnable(UpdateChecker updater) {
        this.updater = updater;
    }

    /**
     * Compares the signing certificates of the archive and the installed package as sets, so order
     * and duplicates do not matter. Returns false when the archive cannot be parsed, has no
     * signatures, or the app's own package is not found.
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
    public final void run()
    {
        try
        {
            // For version "2.1" this gives ZJS_SHOP_2.1.apk and ZJS_SHOP_2.1.tmp. Data goes to the
            // .tmp name first, so a partial download is never taken for a finished apk by the
            // existence check below.
            String apkName = "ZJS_SHOP_" + updater.latestUpdate.getVersion() + ".apk";
            String tmpApk = "ZJS_SHOP_" + updater.latestUpdate.getVersion() + ".tmp";
            String fileName = apkName;

            if (android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED))
            {
                updater.apkDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + AppTools.tools.getPackageName(updater.context) + "/Update/";
                File file = new File(updater.apkDir);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                updater.apkPath = updater.apkDir + fileName;
                updater.tmpPath = updater.apkDir + tmpApk;
            }

            // Message 0 makes the handler show the cannot-download toast and close the progress
            // dialog.
            if (updater.apkPath == null || updater.apkPath == "")
            {
                updater.handler.sendEmptyMessage(0);
            }
            else
            {
                File apkFile = new File(updater.apkPath);
                // An apk left from an earlier run is kept only if its signatures match the
                // installed app. A mismatched one is deleted so it is downloaded again.
                if (apkFile.exists() && !hasAppSignature(updater.context, apkFile))
                {
                    apkFile.delete();
                }
                // A matching apk is installed straight away with no network access, and the close
                // broadcast then ends the running app.
                if (apkFile.exists())
                {
                    updater.downloadDialog.dismiss();
                    File dwFile = new File(updater.apkPath);
                    if (dwFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("file://" + dwFile.toString()),
                                "application/vnd.android.package-archive");
                        updater.context.startActivity(intent);
                        // 结束应用
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(updater.context);
                        // 创建Intent
                        Intent intentAction = new Intent("com.velriro.zjs.shopmanager.action.app.close");
                        // 发送广播
                        localBroadcastManager.sendBroadcast(intentAction);
                    }
                    return;
                }

                File tmpFile = new File(updater.tmpPath);
                // A .tmp left by a cancelled or failed run is deleted before writing starts.
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
                // The output stream is opened before the inner try and closed last in its finally,
                // even if closing the input stream throws.
                FileOutputStream outputStream = new FileOutputStream(tmpFile);
                HttpURLConnection conn = null;
                InputStream is = null;
                try {

                URL url = new URL(updater.downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                is = conn.getInputStream();

                byte[] buffer = new byte[1024];

                DecimalFormat df = new DecimalFormat("0.00");
                // Example: a length of 3,145,728 bytes is 3 MiB and shows as 3.00MB.
                updater.totalSize = df.format((float) length / 1024 / 1024) + "MB";

                int loaded = 0;
                int bufferReadResult;

                // cancelled is checked only after a chunk is written. A cancel therefore takes
                // effect at the next 1 KB boundary and leaves a partial .tmp behind.
                do {
                    bufferReadResult = is.read(buffer);
                    if (bufferReadResult > 0) {
                        loaded += bufferReadResult;
                    }
                    updater.currentSize = df.format((float) loaded / 1024 / 1024) + "MB";
                    // With 524,288 of 2,097,152 bytes loaded this gives 25.
                    updater.progress = (int) (1.0F * loaded / length * 100);
                    updater.handler.sendEmptyMessage(1);

                    // read returns -1 at end of stream. Only then is the temp file renamed to the
                    // apk name and message 2 sent to verify and install it.
                    if (bufferReadResult <= 0) {
                        // download finished: move the temporary file to the final apk name
                        if (tmpFile.renameTo(apkFile)) {
                            updater.handler.sendEmptyMessage(2);
                        }
                        break;
                    }

                    outputStream.write(buffer, 0, bufferReadResult);
                } while (!updater.cancelled);

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } finally {
                        outputStream.close();
                    }
                }
            }
        }
        catch (MalformedURLException e)
        {
            // Both failure kinds print the trace and send message 0 so the user sees the download
            // error.
            e.printStackTrace();
            updater.handler.sendEmptyMessage(0);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            updater.handler.sendEmptyMessage(0);
        }
    }
}
