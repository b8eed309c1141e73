/*
 * Reports the outcome of one upload request to CouponEditFragment.onUploadFinished, tagged with
 * the grid position and request code captured at construction. Network errors, parse errors,
 * thrown exceptions and any result code other than 1 report failure with a null value. Only result
 * code 1 reports success, passing the server's return value.
 */
package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class FetchResultCallback extends OkHttpUtils.ResultCallback {
    final /* synthetic */ CouponEditFragment owner;
    final /* synthetic */ int position;
    final /* synthetic */ int requestCode;

    FetchResultCallback(CouponEditFragment couponEditFragment, int position, int requestCode) {
        this.owner = couponEditFragment;
        this.position = position;
        this.requestCode = requestCode;
    }

    @Override
    public final void onError(Request request, Exception e) {
        // A transport failure has no payload, so failure is reported with null.
        CouponEditFragment.onUploadFinished(this.owner, this.position, this.requestCode, false, null);
    }

    @Override
    public final void onResponse(Object response) {
        // Any exception here, including a failed cast or a missing result object, goes to
        // showErrorParse and is reported as a failed outcome for this position.
        try {
            GetResult getResult = (GetResult) response;
            if (getResult != null) {
                // Only a result code of exactly 1 counts as success; every other code takes the
                // failure branch below.
                if (getResult.getResultCode() == 1) {
                    CouponEditFragment.onUploadFinished(this.owner, this.position, this.requestCode, true, getResult.getResultObj().getRetVal());
                } else {
                    CouponEditFragment.onUploadFinished(this.owner, this.position, this.requestCode, false, null);
                }
            }
        } catch (Exception e) {
            this.owner.showErrorParse();
            e.printStackTrace();
            CouponEditFragment.onUploadFinished(this.owner, this.position, this.requestCode, false, null);
        }
    }

    @Override
    public final void onParseError(String data, int code) {
        // The parent handler runs first; this one then logs and reports failure for the same
        // position.
        super.onParseError(data, code);
        this.owner.toastUtil.log("-解析错误");
        CouponEditFragment.onUploadFinished(this.owner, this.position, this.requestCode, false, null);
    }
}
