/*
 * Checks the server for a newer client version and guides the user through the update.
 * checkVersion records the context and current version code, creates a loading dialog, and
 * requests getClientVersion with a VersionCallback. The reply reaches handleVersionResult, which
 * stores latestUpdate and calls showUpdateDialog. The listeners, DownloadRunnable and
 * UpdateHandlerCallback all read and write this object's package-private fields, so the download
 * thread and the dialogs share the same flags, paths and progress values. checkVersion must run
 * first because it sets context.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.Update;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public final class UpdateChecker
{
    private String updateDesc = "";
    /**
     * Taken from the update's linker in showUpdateDialog; InstallClickListener checks it and
     * DownloadRunnable opens it.
     */
    String downloadUrl = "";

    /**
     * Stays 0 if the package lookup in checkVersion fails, so any server number above 0 then
     * triggers the prompt.
     */
    private int currentVersionCode;
    AlertDialog checkingDialog;
    Context context;

    /**
    *提示当前为最新版本
    * */
    private Dialog latestVersionDialog;
    /**
    *提示版本更新对话框
    * */
    private Dialog updatePromptDialog;
    Dialog downloadDialog;
    /**
     * 下载保存路径
     */
    String apkDir = "";
    /**
     * Filled by DownloadRunnable only when external storage is mounted; the handler reads apkPath
     * again to verify the finished file.
     */
    String apkPath = "";
    String tmpPath = "";
    ProgressBar progressBar;
    TextView progressText;
    Update latestUpdate;
    /**
     * True from the install click until a cancel, failure or completion. The dismiss listeners
     * read it to decide whether to close the app.
     */
    boolean downloading = false;
    private boolean showResult;

    /**
     * Messages 0–2 from the download and 10–14 from the version check are dispatched to
     * UpdateHandlerCallback.
     */
    WeakHandler handler = new WeakHandler(new UpdateHandlerCallback(this));

    /**
     * Percent from 0 to 100, written by the download thread just before it sends message 1.
     */
    int progress;
    Thread downloadThread;
    Runnable downloadTask = new DownloadRunnable(this);
    /**
     * Sizes formatted like "1.25MB", shown by message 1 as current/total.
     */
    String currentSize;
    String totalSize;
    /**
     * Set by both cancel listeners and checked by the download loop after each chunk.
     */
    boolean cancelled = false;

    protected final void showUpdateDialog(Update update)
    {
        if (update == null) {
            return;
        }

        // Example: installed code 12 and server number 13 shows the prompt. Equal or lower numbers
        // only show the up-to-date dialog, and only when showResult is set.
        if (currentVersionCode < update.getNo())
        {
            downloadUrl = update.getLinker();
            AlertDialog.Builder builder;
            updateDesc = update.getUpdateDesc();

            if (Build.VERSION.SDK_INT > 22) {
                builder = new AlertDialog.Builder(context,
                        android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context, 3);
            }

            builder.setTitle("软件版本更新");
            builder.setMessage(updateDesc);
            builder.setPositiveButton("马上安装", new InstallClickListener(this));

            // With isUpdate 1 the negative button exits the app instead of postponing.
            if (1 == update.getIsUpdate())
            {
                builder.setNegativeButton("退出", new ExitClickListener(this));
            }
            else
            {
                builder.setNegativeButton("以后再说", new LaterClickListener(this));
            }

            updatePromptDialog = builder.create();
            updatePromptDialog.setCanceledOnTouchOutside(false);
            updatePromptDialog.show();
            // On dismissal this closes the app when isUpdate is 1 and no download was started.
            updatePromptDialog.setOnDismissListener(new UpdateDialogDismissListener(this, update));
        }
        else if (showResult)
        {
            // Any earlier up-to-date dialog is closed first so repeated manual checks never stack
            // them.
            if (latestVersionDialog != null)
            {
                latestVersionDialog.dismiss();
                latestVersionDialog = null;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("系统提示");
            builder.setMessage("您当前已经是最新版本");
            builder.setPositiveButton("确定", null);
            latestVersionDialog = builder.create();
            latestVersionDialog.show();
        }
    }

    /**
     * show true is a manual check: the loading dialog appears and an up-to-date reply is reported.
     * show false runs silently and only surfaces a prompt when a newer version exists.
     */
    public final void checkVersion(Context ctx, boolean show)
    {
        context = ctx;
        showResult = show;

        try
        {
            currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionCode;
        }
        catch (final PackageManager.NameNotFoundException ex)
        {
            ex.printStackTrace(System.err);
        }

        // Created even for silent checks, so the callbacks can always dismiss it.
        checkingDialog = LoadingDialog.createLoadingDialog(ctx, "正在检测，请稍候...");
        checkingDialog.setCanceledOnTouchOutside(false);

        if (show)
        {
            checkingDialog.show();
        }

        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("clientType", "4")); // clientType=4固定参数
        OkHttpUtils.getAsynPineUrl("getClientVersion", new VersionCallback(this), params, GetResult.class, this);
    }

    /**
     * Only result code 1 counts as success; any other code toasts the server's message. A null
     * result or null ResultObj shows nothing, and exceptions are printed and dropped.
     */
    protected final void handleVersionResult(GetResult result) {
        if(result != null) {
            try {
                if (result.getResultCode() == 1) {
                    ResultObj reObj = result.getResultObj();
                    if(reObj != null) {
                        latestUpdate = reObj.getClientVersion();
                        showUpdateDialog(latestUpdate);
                    }
                } else {
                    ToastUtils.show(context, result.getResultMsg());
                }
            } catch (NullPointerException e) { e.printStackTrace(); } catch (Exception e) { e.printStackTrace(); }
        }
    }
}
