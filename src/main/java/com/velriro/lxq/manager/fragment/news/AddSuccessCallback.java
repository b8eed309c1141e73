/*
 * Handles a successful add of a news item: shows a "添加成功" toast, sends the news refresh action
 * through the local broadcast manager, then finishes the host fragment's activity.
 */
package com.velriro.lxq.manager.fragment.news;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class AddSuccessCallback extends SimpleResultCallback {
	final NewsEditFragment host;
	AddSuccessCallback(NewsEditFragment host) {
		this.host = host;
	}
	@Override public final void onResult(ResultObj obj, int operation) {
		ToastUtils.show(host.context, "添加成功");
		// The local broadcast only reaches receivers registered inside this app's own process.
		LocalBroadcastManager.getInstance(host.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.news"));
		host.activity.finish();
	}
}
