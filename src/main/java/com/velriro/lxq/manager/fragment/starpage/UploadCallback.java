/*
 * Handles the raw reply to the picture upload started in BgChangeFragment.onActivityResult. A
 * result code of 1 passes the result object and the upload's hash code to the wrapped listener,
 * PicUploadCallback in that fragment. Any other code, or a network error, resets the header
 * through showUploadResult(false, null) and sends the upload-picture broadcast. A null reply does
 * nothing, and an exception while handling shows a toast.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class UploadCallback extends OkHttpUtils.ResultCallback {
    final BgChangeFragment fragment;
    /**
     * Hash of the uploaded picture's URI, handed back to the listener with the result.
     */
    final int hashCode;
    final SimpleResultCallback listener;

    UploadCallback(BgChangeFragment fragment, int hashCode, SimpleResultCallback listener) {
        this.fragment = fragment;
        this.hashCode = hashCode;
        this.listener = listener;
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.showUploadResult(false, null);
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.upload.picture.ok"));
    }

    @Override
    public void onResponse(Object result) {

        // The reply is expected to be a GetResult; any other type throws here and ends in the
        // toast below.
        GetResult response = (GetResult) result;

        try {
            if (response != null) {
                if (response.getResultCode() == 1) {
                    this.listener.onResult(response.getResultObj(), this.hashCode);
                } else {
                    this.fragment.showUploadResult(false, null);
                    LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.upload.picture.ok"));
                }
            }
        } catch (Exception e) {
            fragment.showToast("数据获取失败，请稍后在试");
            e.printStackTrace();
        }
    }

    @Override
    public void onParseError(String response, int errorCode) {
        super.onParseError(response, errorCode);
        // A parse error only logs after the base handling and does not reset the header.
        fragment.netHelper.log( "-解析错误");
    }
}
