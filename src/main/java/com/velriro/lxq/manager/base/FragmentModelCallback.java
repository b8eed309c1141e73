/*
 * OkHttpUtils result callback for a BaseFragment2 that, unlike FragmentGetCallback, hands
 * non-success results to the caller instead of toasting them. Errors reach onFailure with code 0
 * or onError, each with a toast, and the fragment's loading dialog is dismissed in every case.
 */
package com.velriro.lxq.manager.base;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

public final class FragmentModelCallback extends OkHttpUtils.ResultCallback {
    final BaseFragment2 fragment;
    final ResultCallback callback;

    public FragmentModelCallback(BaseFragment2 fragment, ResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onError(Request request, Exception paramException) {
        if (callback != null)
            callback.onFailure(paramException, 0);
        fragment.showErrorNet();
        fragment.dismissDialog();
    }

    @Override
    public final void onResponse(Object o) {
        fragment.dismissDialog();
        try {
            GetResult result = (GetResult) o;
            if (result != null) {
                // Code 1 passes getResultObj with code 201; any other code passes the whole
                // GetResult with 201, so callers get either kind of object. For example a code 0
                // result arrives as the GetResult itself, a code 1 result as its inner object.
                if (result.getResultCode() == 1) {
                    if (callback != null)
                        callback.onSuccess(result.getResultObj(), 201);
                } else {
                    callback.onSuccess(result, 201);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            fragment.showErrorParse();
            e.printStackTrace();
        }
    }

    @Override
    public final void onParseError(String error, int code) {
        super.onParseError(error, code);
        if (callback != null)
            callback.onError(error, code);
        fragment.dismissDialog();
        fragment.showErrorParse();
    }
}
