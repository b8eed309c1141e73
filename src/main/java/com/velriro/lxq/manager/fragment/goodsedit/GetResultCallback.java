/*
 * Passes the outcome of a photo upload request back to GoodsEditFragment2.onPhotoUploaded, tagged
 * with the position and request type this callback was built with. Network errors, parse errors
 * and non-success replies report failure with a null value. Only a result code of 1 reports
 * success, with the server's retVal.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class GetResultCallback extends OkHttpUtils.ResultCallback {
    final GoodsEditFragment2 owner;

    /**
     * Position of the photo this upload belongs to, passed back unchanged so the owner can tell
     * which photo the reply is for.
     */
    final int photoPosition;

    /**
     * Request type, passed back unchanged with every report.
     */
    final int requestType;

    GetResultCallback(GoodsEditFragment2 goodsEditFragment2, int position, int type) {
        this.owner = goodsEditFragment2;
        this.photoPosition = position;
        this.requestType = type;
    }

    @Override
    public final void onError(Request request, Exception e) {
        GoodsEditFragment2.onPhotoUploaded(this.owner, this.photoPosition, this.requestType, false, null);
    }

    @Override
    public final void onParseError(String msg, int statusCode) {
        // Runs the base handling first, then logs and reports failure.
        super.onParseError(msg, statusCode);
        this.owner.toastUtil.log("-解析错误");
        GoodsEditFragment2.onPhotoUploaded(this.owner, this.photoPosition, this.requestType, false, null);
    }

    /**
     * A result code of 1 passes retVal as success. Any other code reports failure. A null result
     * reports nothing. An exception, such as a failed cast, goes to showErrorParse and is reported
     * to onPhotoUploaded as a failure.
     */
    @Override
    public final void onResponse(Object response) {
        try {
            GetResult result = (GetResult)response;
            if(result != null) {
                if(result.getResultCode() == 1) {
                    // If getResultObj() returns null, this call throws, and the catch below
                    // reports failure instead.
                    GoodsEditFragment2.onPhotoUploaded(this.owner, this.photoPosition, this.requestType, true, result.getResultObj().getRetVal());
                    return;
                }

                GoodsEditFragment2.onPhotoUploaded(this.owner, this.photoPosition, this.requestType, false, null);
            }
        }
        catch(Exception e) {
            this.owner.showErrorParse();
            e.printStackTrace();
            GoodsEditFragment2.onPhotoUploaded(this.owner, this.photoPosition, this.requestType, false, null);
        }
    }
}
