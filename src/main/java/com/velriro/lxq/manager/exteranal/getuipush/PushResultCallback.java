/*
 * Adapts an OkHttp callback to a ResultCallback listener. Transport errors go to onFailure with
 * code 0, responses go through PushHelper.dispatchResult, and parse errors go to onError after the
 * base handling.
 */
package com.velriro.lxq.manager.exteranal.getuipush;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

public final class PushResultCallback extends OkHttpUtils.ResultCallback {

	final PushHelper helper;

	final ResultCallback listener;

	public PushResultCallback(PushHelper helper, ResultCallback listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public final void onError(Request request, Exception e) {
		if (listener != null)
			listener.onFailure(e, 0);
	}

	@Override
	public final void onResponse(Object result) {
		// The response must already be parsed into a GetResult for this cast to hold.
		GetResult getResult = (GetResult) result;
		PushHelper.dispatchResult(getResult, listener);
	}

	@Override
	public final void onParseError(String results, int code) {
		super.onParseError(results, code);
		if (listener != null)
			listener.onError(results, code);
	}
}
