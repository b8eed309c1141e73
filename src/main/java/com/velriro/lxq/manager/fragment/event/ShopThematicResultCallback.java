/*
 * Routes the outcome of an upload request to RedEnvelopeEditFragment.onUploadResult, passing back
 * the page and type given at construction so each reply matches its request. Network errors, parse
 * errors, result codes other than 1 and exceptions all report failure with a null value; only
 * result code 1 reports success with the returned retVal.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

/**
 * 上传结果回调 —— 把请求结果交给 onUploadResult 处理
 */
final class ShopThematicResultCallback extends OkHttpUtils.ResultCallback {

    final RedEnvelopeEditFragment fragment;
    final int page;
    /**
     * Passed unchanged into every onUploadResult call, together with page.
     */
    final int type;

    ShopThematicResultCallback(RedEnvelopeEditFragment fragment, int page, int type) {
        this.fragment = fragment;
        this.page = page;
        this.type = type;
    }

    @Override
    public void onError(Request request, Exception e) {
        RedEnvelopeEditFragment.onUploadResult(fragment, page, type, false, null);
    }

    @Override
    public void onResponse(Object response) {
        // A null response calls nothing. Any exception here, such as a missing result object,
        // shows a parse error and reports the upload as failed.
        try {
            GetResult rs = (GetResult) response;
            if (rs != null) {
                if (rs.getResultCode() == 1) {
                    RedEnvelopeEditFragment.onUploadResult(fragment, page, type, true, rs.getResultObj().getRetVal());
                } else {
                    RedEnvelopeEditFragment.onUploadResult(fragment, page, type, false, null);
                }
            }
        } catch (Exception e) {
            fragment.showErrorParse();
            e.printStackTrace();
            RedEnvelopeEditFragment.onUploadResult(fragment, page, type, false, null);
        }
    }

    @Override
    public void onParseError(String result, int method) {
        // The base parse-error handling runs first, then a log line and the failure report.
        super.onParseError(result, method);
        fragment.toastUtil.log("-解析错误");
        RedEnvelopeEditFragment.onUploadResult(fragment, page, type, false, null);
    }
}
