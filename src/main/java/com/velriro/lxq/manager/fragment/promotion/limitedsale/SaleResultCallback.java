/*
 * Applies the answer of the sale list request to the LimitAllFragment adapter and empty-state
 * view. Action 201 replaces the list, or clears it and shows the empty message when no sales came
 * back. Other actions append, and only 202 toasts that nothing more arrived. A result code other
 * than 1 toasts the server message. Network and parse failures put a message into the empty-state
 * view after the base handling.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.DiscountSale;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class SaleResultCallback extends SimpleResultCallback {
    final LimitAllFragment fragment;

    SaleResultCallback(LimitAllFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, int action) {
        GetResult mGetResult = (GetResult) obj;
        // A null result is ignored, and the list and empty view keep their previous state.
        if (mGetResult != null) {
            if (mGetResult.getResultCode() == 1) {
                String label;
                List<DiscountSale> goodslist = mGetResult.getResultObj().getDiscountSaleList();
                if (goodslist != null && goodslist.size() > 0) {
                    // The second argument is false only for action 201; for example, action 202
                    // with 5 sales passes true. isLoadMore then receives the adapter's new item
                    // count.
                    fragment.saleAdapter.addData(goodslist, action == 201 ? false : true);
                    fragment.isLoadMore(fragment.saleAdapter.getCount());
                } else {
                    if (action == 201) {
                        // An empty refresh clears the adapter, then shows empty_null in the state
                        // view.
                        fragment.saleAdapter.clearData(true);
                        fragment.stateView.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                    } else if (action == 202) {
                        label = fragment.resources.getString(R.string.request_null);
                        ToastUtils.show(fragment.context, label);
                    }
                }
            } else {
                String message = mGetResult.getResultMsg();
                ToastUtils.show(fragment.context, message);
            }
        }
    }

    @Override
    public void onFailure(Object errorMsg, int action) {
        super.onFailure(errorMsg, action);
        // Network failures replace the list area's message with request_net_fail.
        String label = fragment.resources.getString(R.string.request_net_fail);
        fragment.stateView.showMessage(label, 0);
    }

    @Override
    public void onError(Object errorMsg, int action) {
        super.onError(errorMsg, action);
        fragment.stateView.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
    }
}
