package com.velriro.lxq.manager.ease.chat.user;

import com.squareup.okhttp.Request;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

/**
 * Hands the getIMUserInfo reply on: result code 1 passes its resultObj to onSuccess, another
 * code the whole reply to onFailure, a failed call or an unreadable reply goes to onError. All
 * with code 201.
 */
public final class UserInfoFetchCallback extends OkHttpUtils.ResultCallback {

    final ResultCallback callback;

    public UserInfoFetchCallback(ChatUserStore userStore, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Request request, Exception e) {
        callback.onError(e, 201);
    }

    @Override
    public void onResponse(Object response) {
        GetResult result = (GetResult) response;
        if (result.getResultCode() == 1) {
            callback.onSuccess(result.getResultObj(), 201);
        } else {
            callback.onFailure(result, 201);
        }
    }

    @Override
    public void onParseError(String response, int code) {
        callback.onError(response, 201);
    }
}
