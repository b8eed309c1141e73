/*
 * Adapts an HTTP string response to a ResultCallback. Failures are logged and reported through
 * onError. Successes are parsed into the given class by the owning ApiClient and handed over as a
 * Message.
 */
package com.velriro.lxq.manager.utils;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public final class CallbackRequestCallBack extends RequestCallBack<String> {
	final ApiClient owner;
	final ApiClient.ResultCallback listener;
	final int what;
	final String key;
	final Class clazz;

	public CallbackRequestCallBack(ApiClient this$0, ApiClient.ResultCallback
			_listener, Class _clazz) {
		super();
		owner = this$0;
		this.listener = _listener;
		// what is fixed to 11 and key to null, so onSuccess always parses through parseObject.
		this.what = 11;
		this.key = null;
		this.clazz = _clazz;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.logger.log("----fail---" + msg);
		if (listener != null) {
			Message msgRun = new Message();

			msgRun.what = 10;
			msgRun.arg1 = what;
			listener.onError();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		owner.logger.log("----onSuccess---" + response.result);
		Object t = null;
		if (key != null) {
			if (owner.parseJson(response) != null) {
				t = owner.parseJson(response).getObject(key, clazz);
			}
		} else {
			t = owner.parseObject(response, clazz);
		}
		if (listener != null) {

			Message msg = new Message();
			// A null parse result is reported as what 12 with no obj; otherwise what is 11 and obj
			// holds the parsed object. arg1 is 11 in both cases.
			if (t == null) {
				msg.what = 12;
			} else {
				msg.what = what;
				msg.obj = t;
			}
			msg.arg1 = what;
			listener.onSuccess(msg);
		}
	}
}
