/*
 * Handles the server reply to the add-member request from AddMemberFragment, using that fragment's
 * context, activity and error display. On result code 1 it sends two local broadcasts, opens the
 * invite-code screen with the new code and closes the host activity. Any other code shows the
 * server message.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.DestributionInviteCodeActivity;
import com.velriro.lxq.manager.fragment.destribution.titles.OptionListener;

final class AddMemberCallback extends SimpleResultCallback {
    final AddMemberFragment fragment;

    AddMemberCallback(AddMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object, int type) {
        GetResult result = (GetResult) object;
        if (result.getResultCode() == 1) {
            // 成功之后
            // 1,刷新添加成员后的列表中数据,返回刷新message给该类刷新列表
            LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.destribution.list"));
            LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.destribution.msg"));// 更新消息
            if (fragment.activity instanceof OptionListener) {
                ((OptionListener) fragment.activity).onSelect("添加成功");
            }
            // 2,跳转到邀请码页面并关闭当前页面
            Intent intent = new Intent(fragment.context, DestributionInviteCodeActivity.class);
            intent.putExtra("type", 1);
            // Type 1 carries the code returned by the server; DestributionMemberFragment opens the
            // same screen with type 2 and a member id instead.
            intent.putExtra("Code", result.getResultObj().getCode());
            fragment.startActivity(intent);
            fragment.activity.finish();
        } else {
            fragment.showError(result.getResultMsg());
        }
    }
}
