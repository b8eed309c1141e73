/*
 * Turns the replies to coupon list requests into calls on the fragment: a success with result code
 * 1 passes the result object to onPageLoaded, and any other code shows the server's message. A
 * network failure or a JSON error shows a fixed status string.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class CouponPageCallback extends SimpleResultCallback {
    final CouponListFragment fragment;

    CouponPageCallback(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result, int pageNo) {
        GetResult getResult = (GetResult) result;
        if (getResult != null) {
            // A null result is dropped with no status shown.
            if (getResult.getResultCode() == 1) {
                ResultObj obj = getResult.getResultObj();
                // The page number goes on to the fragment without change, so its cases for 201 and
                // 202 apply.
                fragment.onPageLoaded(pageNo, obj);
            } else
                fragment.showStatus(getResult.getResultMsg());
        }
    }

    @Override
    public final void onFailure(Object result, int pageNo) {
        // The base handling runs first, then the fragment shows the network failure message.
        super.onFailure(result, pageNo);
        fragment.showStatus(fragment.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onError(Object result, int pageNo) {
        super.onError(result, pageNo);
        fragment.showStatus(fragment.resources.getString(R.string.request_json_fail));
    }
}
