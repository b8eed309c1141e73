/*
 * When the save reports a result, shows a toast, sends the background-changed broadcast that
 * IndustryStyleFragment registers for, and closes the hosting activity.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class StyleSaveCallback extends SimpleResultCallback {
    final BgChangeFragment fragment;

    StyleSaveCallback(BgChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj data, int hashCode) {
        ToastUtils.show(fragment.context, "背景设置成功");
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.signage_change_bg"));
        fragment.activity.finish();
    }
}
