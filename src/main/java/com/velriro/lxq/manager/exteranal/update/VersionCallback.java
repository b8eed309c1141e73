/*
 * Connects the OkHttp version request to UpdateChecker. Network errors post message 10, and parse
 * errors post 14 after the base handling. A response is cast to GetResult and passed to
 * handleVersionResult, and then the loading dialog is closed.
 */
package com.velriro.lxq.manager.exteranal.update;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class VersionCallback extends OkHttpUtils.ResultCallback {
    final UpdateChecker updater;

    VersionCallback(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public final void onError(Request request, Exception e) {
        updater.handler.sendEmptyMessage(10);
    }

    @Override
    public final void onResponse(Object response) {
        updater.handleVersionResult((GetResult) response);
        if (updater.checkingDialog != null) {
            updater.checkingDialog.dismiss();
        }
    }

    @Override
    public final void onParseError(String response, int oldVersion) {
        super.onParseError(response, oldVersion);
        updater.handler.sendEmptyMessage(14);
    }
}
