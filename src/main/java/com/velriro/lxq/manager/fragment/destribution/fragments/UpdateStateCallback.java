/*
 * Applies a confirmed state change to the member list without reloading it. On result code 1 it
 * reads pendingState: 0 removes the row at selectedPosition and shows the empty message. A value
 * of 2 or 3 writes the new state into that row's member and redraws the list. Other result codes
 * show the server message.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.DestributioMemberBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class UpdateStateCallback extends SimpleResultCallback {
    final DestributionMemberFragment fragment;

    UpdateStateCallback(DestributionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object, int type) {
        GetResult result = (GetResult) object;
        if (result != null && result.getResultCode() == 1) {
            //成功之后,删除,改变状态,不用从新从服务器拉取数据
            if (fragment.pendingState == 0) {// 删除
                fragment.adapter.remove(fragment.selectedPosition);
                fragment.refresher.showMessage(fragment.resources.getString(R.string.empty_null), 0);
            } else if (fragment.pendingState == 3 || fragment.pendingState == 2) {// 3
                //解除雇佣,2 重新雇佣
                DestributioMemberBean model = (DestributioMemberBean) fragment.adapter.getItem(fragment.selectedPosition);
                model.setState(fragment.pendingState);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(fragment.context, result.getResultMsg());
        }
    }
}
