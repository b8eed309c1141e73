/*
 * Handles the reply to the member edit post. Result code 1 sends the destribution.list action on
 * the local broadcast bus, shows a success toast and finishes the host activity. Any other code
 * shows the server message through the owning fragment.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MemberEditCallback extends SimpleResultCallback {

    final BranchMemberEditFragment owner;

    MemberEditCallback(BranchMemberEditFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj, int what) {
        GetResult callback = (GetResult) obj;
        if(callback.getResultCode() == 1) {
            LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.destribution.list"));
            ToastUtils.show(owner.context, "修改成功");
            owner.activity.finish();
        }else {
            owner.showError(callback.getResultMsg());
        }
    }
}
