/*
 * Applies a customerManager response to OrderListFragment. On result code 1, the order list from
 * the result object goes to orderAdapter. An empty list either clears the adapter and shows the
 * empty message or shows a toast, chosen by what. Any other code toasts the server message.
 * Network failures and parse errors show matching messages in the empty view after the parent
 * handles them.
 */
package com.velriro.lxq.manager.fragment.list;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.bean.OrderResultListBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class OrderRequestCallback extends SimpleResultCallback {
    final OrderListFragment fragment;
    OrderRequestCallback(OrderListFragment fragment){ this.fragment=fragment;}

    @Override
    public final void onSuccess(Object response, int what) {
        // A null response is dropped without touching the list or showing a message.
        if (response == null) {
            return;
        }
        OrderResultListBean result = (OrderResultListBean) response;
        if (result != null && result.getResultCode() == 1) {
            List<OrderBean> list =result.getResultObj().getOrderList();
            if (list == null || list.isEmpty()) {
                // With an empty list, codes other than 201 and 202 change nothing.
                if (what == 201) {
                    fragment.orderAdapter.clearData(true);
                    fragment.refresher.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                } else if (what == 202) {
                    ToastUtils.showToast(fragment.context, fragment.resources.getString(R.string.request_null));
                }
            } else {
                // 201 replaces the current data, other codes append to it
                fragment.orderAdapter.addData(list, what != 201);
                fragment.isLoadMore(fragment.orderAdapter.getCount());
            }
        } else {
            ToastUtils.showToast(fragment.context, result.getResultMsg());
        }
    }

    @Override
    public final void onFailure(Object response, int what) {
        super.onFailure(response, what);
        fragment.refresher.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object response, int what) {
        super.onError(response, what);
        fragment.refresher.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
    }
}
