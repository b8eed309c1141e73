/*
 * Runs after merchant info is saved. It stores the app's userInfo through LoginHelper, persists it
 * as the login JSON, broadcasts a local refresh action for shop messages, and toasts success.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

final class SaveResultCallback extends SimpleResultCallback {
    final Uesr_message_Activity activity;

    SaveResultCallback(Uesr_message_Activity activity) {
        this.activity = activity;
    }

    /**
     * The response is not inspected, so any call, including one with a null ResultObj, goes
     * through the same steps.
     */
    @Override
    public final void onResult(ResultObj resultObj, int t) {
        LoginHelper.mHelp.setUserInfo(activity.appContext.userInfo, activity.appContext);
        LoginHelper.mHelp.saveLoginJson(activity.appContext, activity.appContext.userInfo);
        // The action string is sent through LocalBroadcastManager, so only receivers registered in
        // this app for this action get the refresh.
        Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.shopMsg");
        LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(intent);
        ToastUtils.showToast(activity.appContext, "保存成功");
    }
}
