/*
 * Passes the outcome of a request back to the fragment through its static onPicUploaded, together
 * with the page and category this callback was built with. Only a GetResult whose code is 1 counts
 * as success and carries the returned value. Errors, other codes, parse errors and exceptions all
 * report failure with null.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class SaveResultCallback extends OkHttpUtils.ResultCallback {
    final ActivityAddFragment owner;
    /**
     * Page and category are never read here; they are handed back unchanged on every outcome.
     */
    final int page;
    final int category;

    SaveResultCallback(ActivityAddFragment owner, int page, int category) {
        this.owner = owner;
        this.page = page;
        this.category = category;
    }

    @Override
    public final void onError(Request request, Exception e) {
        ActivityAddFragment.onPicUploaded(owner, page, category, false, null);
    }

    @Override
    public final void onResponse(Object response) {
        try {
            GetResult resultVO = (GetResult) response;
            // A null response calls nothing, so the fragment gets no report for it.
            if (resultVO != null) {
                // Code 1 is the only success. Any other code, for example 0, reports failure.
                if (resultVO.getResultCode() == 1) {
                    ActivityAddFragment.onPicUploaded(owner, page, category, true, resultVO.getResultObj().getRetVal());
                } else {
                    ActivityAddFragment.onPicUploaded(owner, page, category, false, null);
                }
            }
        } catch (Exception ex) {
            // Any exception in this block, including a failed cast or a missing result object,
            // shows a parse error and reports the upload as failed.
            owner.showErrorParse();
            ex.printStackTrace();
            ActivityAddFragment.onPicUploaded(owner, page, category, false, null);
        }
    }

    @Override
    public final void onParseError(String errorMsg, int errorCode) {
        // Superclass handling runs first, then a log line, then the failure is reported.
        super.onParseError(errorMsg, errorCode);
        owner.toastUtil.log("-解析错误");
        ActivityAddFragment.onPicUploaded(owner, page, category, false, null);
    }
}
