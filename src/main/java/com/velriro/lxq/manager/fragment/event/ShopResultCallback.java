package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

/**
 * Forwards every outcome of the request to owner.onUploadFinished with the page index and request
 * type captured at construction, plus a success flag.
 */
final class ShopResultCallback extends OkHttpUtils.ResultCallback {
    final AddActivityFragment2 owner;
    final int pageIndex;
    final int requestType;

    ShopResultCallback(AddActivityFragment2 addActivityFragment2, int i, int i2) {
        this.owner = addActivityFragment2;
        this.pageIndex = i;
        this.requestType = i2;
    }

    @Override
    public final void onError(Request request, Exception e) {
        this.owner.onUploadFinished(this.pageIndex, this.requestType, false, null);
    }

    @Override
    public final void onResponse(Object o) {
        try {
            GetResult result = (GetResult) o;
            // A null response is dropped without any call back to the owner.
            if (result != null) {
                // Only result code 1 counts as success and passes retVal; any other code reports
                // failure with null data.
                if (result.getResultCode() == 1) {
                    this.owner.onUploadFinished(this.pageIndex, this.requestType, true, result.getResultObj().getRetVal());
                } else {
                    this.owner.onUploadFinished(this.pageIndex, this.requestType, false, null);
                }
            }
        } catch (Exception e) {
            // Any exception while handling the result (a failed cast, a missing result object)
            // shows a parse error and reports failure to onUploadFinished.
            this.owner.showErrorParse();
            e.printStackTrace();
            this.owner.onUploadFinished(this.pageIndex, this.requestType, false, null);
        }
    }

    @Override
    public final void onParseError(String content, int errorType) {
        super.onParseError(content, errorType);
        this.owner.toastUtil.log("-解析错误");
        this.owner.onUploadFinished(this.pageIndex, this.requestType, false, null);
    }
}
