/*
 * Hands an HTTP string response to a WeakHandler as a Message, with the owning ApiClient parsing
 * success bodies into the given class.
 */
package com.velriro.lxq.manager.utils;

import android.os.Message;

import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public final class PublicHandlerCallBack extends RequestCallBack<String> {
	final ApiClient owner;
	final WeakHandler handler;
	final String key;
	final Class clazz;
	final int what;

	public PublicHandlerCallBack(ApiClient this$0, WeakHandler _handler, Class
			_clazz) {
		super();
		owner = this$0;
		this.handler = _handler;
		this.key = null;
		this.clazz = _clazz;
		// With key null and what 11 fixed here, onSuccess always parses through parseObject and
		// replies with code 11.
		this.what = 11;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.logger.log("----fail---" + msg);
		if (handler != null) {
			// Failure posts an empty message with code 10.
			handler.sendEmptyMessage(10);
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
		if (handler != null) {

			Message message = Message.obtain();
			// A null parse result posts code 12 without obj. arg1 stays unset in both branches.
			if (t == null) {
				message.what = 12;
			} else {
				message.what = what;
				message.obj = t;
			}
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
	}
}
