/*
 * Handles a successful edit of a news item: shows a "修改成功" toast, broadcasts the news refresh
 * action, then finishes the host fragment's activity.
 */
package com.velriro.lxq.manager.fragment.news;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ModifySuccessCallback extends SimpleResultCallback {
	final NewsEditFragment host;
	ModifySuccessCallback(NewsEditFragment host) {
		this.host = host;
	}
	@Override public final void onResult(ResultObj obj, int operation) {
		ToastUtils.show(host.context, "修改成功");
		// Uses the same action string as AddSuccessCallback, so one receiver for that action hears
		// both adds and edits.
		LocalBroadcastManager.getInstance(host.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.news"));
		host.activity.finish();
	}
}
