/*
 * Handles replies to the school list request, either adding items to the fragment's adapter or
 * switching the empty view to a message. Success with items adds them and reports the new count to
 * isLoadMore. Success without items is handled by request code. Failures and parse errors defer to
 * SimpleResultCallback and then show a message on the empty view.
 */
package com.velriro.lxq.manager.fragment.contact;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.SystemMessageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class SchoolMessageCallback extends SimpleResultCallback {
    final SchoolMessageFragment fragment;

    SchoolMessageCallback(SchoolMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 业务处理正常
     */
    @Override
    public final void onSuccess(Object data, int reqCode) {
        GetResult result = (GetResult) data;
        // A null result is ignored and shows no message.
        if (result != null) {
            if (result.getResultCode() == 1 && result.getResultObj() != null) {
                ResultObj resultObj = result.getResultObj();
                List<SystemMessageBean> shopSchools = resultObj.getShopSchools();
                if (shopSchools != null && !shopSchools.isEmpty()) {
                    // Request code 201 passes false to addData; any other code passes true.
                    fragment.adapter.addData(shopSchools, reqCode == 201 ? false : true);
                    fragment.isLoadMore(fragment.adapter.getCount());
                } else {
                    // For an empty result, 201 clears the adapter and shows the empty message, and
                    // 202 toasts and shows it too; any other code changes nothing.
                    if (reqCode == 201) {
                        fragment.adapter.clearData(true);
                        fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                    } else if (reqCode == 202) {
                        ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_null));
                        fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                    }
                }
            } else {
                // Covers both a result code other than 1 and a missing result object.
                ToastUtils.show(fragment.context, result.getResultMsg());
            }
        }
    }

    @Override
    public final void onFailure(Object data, int reqCode) {
        super.onFailure(data, reqCode);
        // Runs after the base handling, so the empty view ends up showing the network-failure
        // text.
        fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object data, int reqCode) {
        super.onError(data, reqCode);
        fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
    }
}
