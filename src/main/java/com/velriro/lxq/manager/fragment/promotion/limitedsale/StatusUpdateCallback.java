/*
 * Handles the response to ending a pending sale. On result code 1, it toasts success, broadcasts
 * the end-list refresh action, removes the row at the fragment's selectedPosition and shows the
 * empty message. Any other code toasts the server message, and a null response is ignored.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class StatusUpdateCallback extends SimpleResultCallback {
    private final LimitimeListFragment fragment;

    StatusUpdateCallback(LimitimeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object resultObj, int action) {
        if (resultObj != null) {
            GetResult result = ((GetResult) resultObj);
            if (result.getResultCode() == 1) {
                ToastUtils.show(fragment.context, "状态修改成功 ！");
                LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.limitime.end"));
                // Removal relies on selectedPosition still pointing at the row that was ended.
                fragment.adapter.remove(fragment.selectedPosition);
                // notifyDataSetChanged follows remove so the ListView redraws without that row.
                fragment.adapter.notifyDataSetChanged();
                fragment.stateLayout.showMessage("暂无数据，点击刷新", 0);
            } else {
                ToastUtils.show(fragment.context, result.getResultMsg());
            }
        }
    }
}
