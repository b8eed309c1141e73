/*
 * Handles the reply to the order list request. On result code 1 it hands the request flag and the
 * ResultObj to the fragment's onDataLoaded. Every other outcome shows a message through
 * showEmptyText: the server's text, a network-failure string or a JSON-failure string.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class OrderListCallback extends SimpleResultCallback {
    final GoodsOrderListFragment fragment;

    OrderListCallback(GoodsOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result, int flag) {
        GetResult getResult = (GetResult) result;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                ResultObj resultObj = getResult.getResultObj();
                // flag passes through unchanged, letting onDataLoaded match this reply to its
                // request.
                fragment.onDataLoaded(flag, resultObj);
            } else {
                fragment.showEmptyText(getResult.getResultMsg());
            }
        }
    }

    @Override
    public final void onFailure(Object result, int flag) {
        // Base handling runs first, then the network-failure text is shown; onError does the same
        // with the JSON-failure text.
        super.onFailure(result, flag);
        fragment.showEmptyText(fragment.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onError(Object result, int flag) {
        super.onError(result, flag);
        fragment.showEmptyText(fragment.resources.getString(R.string.request_json_fail));
    }
}
