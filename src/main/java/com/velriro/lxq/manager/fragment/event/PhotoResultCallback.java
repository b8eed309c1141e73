package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

/**
 * Keeps page and requestCode so onUploadResult can match this result to its request.
 */
final class PhotoResultCallback extends OkHttpUtils.ResultCallback {
    final EventInputFragment fragment;
    final int page;
    final int requestCode;

    PhotoResultCallback(EventInputFragment paramEventInputFragment, int paramInt1, int paramInt2) {
        this.fragment = paramEventInputFragment;
        this.page = paramInt1;
        this.requestCode = paramInt2;
    }

    @Override
    public final void onError(Request paramRequest, Exception paramException) {
        this.fragment.onUploadResult(this.page, this.requestCode, false, null);
    }

    @Override
    public final void onParseError(String paramString, int paramInt) {
        super.onParseError(paramString, paramInt);
        this.fragment.toastUtil.log("-" + "解析错误");
        // Passes the stored requestCode so the failure matches its request.
        this.fragment.onUploadResult(this.page, this.requestCode, false, null);
    }

    @Override
    public final void onResponse(Object paramObject) {
        // A null response does nothing, so onUploadResult is never called for it. Any exception in
        // this block shows the parse-error message and reports the upload as failed.
        try {
            GetResult localGetResult = (GetResult) paramObject;
            if (localGetResult != null) {
                // On code 1 the result object is dereferenced directly. A null one throws into the
                // catch below.
                if (localGetResult.getResultCode() == 1)
                    this.fragment.onUploadResult(this.page, this.requestCode, true, localGetResult.getResultObj().getRetVal());
                else {
                    this.fragment.onUploadResult(this.page, this.requestCode, false, null);
                }
            }
        } catch (Exception e) {
            fragment.showErrorParse();
            e.printStackTrace();
            this.fragment.onUploadResult(this.page, this.requestCode, false, null);
        }
    }
}
