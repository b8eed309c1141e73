/*
 * Receives the paged limited-sale list response for LimitimeListFragment and updates its adapter
 * and empty-state view. On result code 1, it reloads or appends the returned batch list. An empty
 * batch either clears the list or only toasts, depending on the action. Any other code toasts the
 * server message. Network and parse failures run the base handling first, then show a message in
 * the state layout.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class LimitimeListCallback extends SimpleResultCallback {
    private final LimitimeListFragment fragment;

    LimitimeListCallback(LimitimeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object resultObj, int action) {
        // A null response leaves the list and state layout unchanged.
        if (resultObj != null) {
            GetResult result = ((GetResult) resultObj);
            if (result.getResultCode() == 1) {
                List<LimitimeBean> list = result.getResultObj().getSaleBatchList();
                if (list != null && list.size() > 0) {
                    // 201 reloads the list, any other action appends
                    fragment.adapter.addData(list, action != 201);
                    // The adapter's total count after the merge is handed to isLoadMore.
                    fragment.isLoadMore(fragment.adapter.getCount());
                } else {
                    // Action 201 with no rows empties the adapter and shows the empty message.
                    // Action 202 with no rows only toasts and keeps the rows already shown. Any
                    // other action with no rows does nothing.
                    if (action == 201) {
                        fragment.adapter.clearData(true);
                        fragment.stateLayout.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                    } else if (action == 202) {
                        ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_null));
                    }
                }
            } else {
                ToastUtils.show(fragment.context, result.getResultMsg());
            }
        }
    }

    @Override
    public final void onFailure(Object carrier, int action) {
        // super runs first, so the base handling happens before the network-failure text is shown.
        super.onFailure(carrier, action);
        fragment.stateLayout.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object result, int action) {
        super.onError(result, action);
        fragment.stateLayout.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
    }
}
