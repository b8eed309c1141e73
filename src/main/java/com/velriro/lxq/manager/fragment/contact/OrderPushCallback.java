/*
 * Handles the response to OrderPushFragment's list request, filling the fragment's adapter or
 * showing toasts and status messages through its refreshHelper. The int code that comes with the
 * response decides how results are merged. With code 201, items reach addData with false and an
 * empty page clears the adapter. With any other code, items reach addData with true.
 */
package com.velriro.lxq.manager.fragment.contact;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderPushBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class OrderPushCallback extends SimpleResultCallback {

    final OrderPushFragment owner;

    OrderPushCallback(OrderPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object returnObj, final int code) {
        GetResult result = (GetResult) returnObj;
        if (result != null) {
            // Success needs result code 1 and a non-null result object; otherwise the server's
            // resultMsg is toasted. A null result does nothing.
            if (result.getResultCode() == 1 && result.getResultObj() != null) {
                //success
                List<OrderPushBean> items = result.getResultObj().getOrderMsgPushs();
                if (items != null && !items.isEmpty()) {
                    // The flag code != 201 goes in the same addData position that
                    // MomentsFragment.parseResult uses for isLoadMore; the fragment is then given
                    // the new item count.
                    owner.adapter.addData(items, code != 201);
                    owner.isLoadMore(owner.adapter.getCount());
                } else {
                    // For an empty page, 201 clears the rows and shows the empty message. 202
                    // keeps the existing rows, toasts and shows the empty message. Any other code
                    // changes nothing.
                    switch (code) {
                        case 201: {
                            owner.adapter.clearData(true);
                            owner.refreshHelper.showMessage(owner.resources.getString(R.string.empty_null), 0);
                            break;
                        }
                        case 202: {
                            ToastUtils.showToast(owner.context, owner.resources.getString(R.string.request_null));
                            owner.refreshHelper.showMessage(owner.resources.getString(R.string.empty_null), 0);
                            break;
                        }
                    }
                }
            } else {
                ToastUtils.showToast(owner.context, result.getResultMsg());
            }
        }
    }

    @Override
    public void onFailure(Object msg, int code) {
        super.onFailure(msg, code);
        // Network failures and parse errors (onError below) each show their own message after the
        // base class has handled them.
        owner.refreshHelper.showMessage(owner.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public void onError(Object msg, int code) {
        super.onError(msg, code);
        owner.refreshHelper.showMessage(owner.resources.getString(R.string.request_json_fail), 0);

    }
}
