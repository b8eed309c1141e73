/*
 * Delivers an HTTP string response to a WeakHandler as a Message, with the owning ApiClient
 * parsing success bodies into the given class.
 */
package com.velriro.lxq.manager.utils;

import android.os.Message;

import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class HandlerRequestCallBack extends RequestCallBack<String> {
	final ApiClient owner;
	final WeakHandler handler;
	final String key;
	final Class clazz;
	final int what;

	HandlerRequestCallBack(ApiClient this$0, WeakHandler _handler, Class
			_clazz) {
		super();
		owner = this$0;
		this.handler = _handler;
		this.key = null;
		this.clazz = _clazz;
		// key is fixed to null and what to 11, so onSuccess always uses parseObject.
		this.what = 11;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.logger.log("----fail---" + msg);
		if (handler != null) {
			// Failure sends a bare what 10 with no arg1 or obj.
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

			// A null parse result sends what 12 without obj; otherwise what 11 carries the parsed
			// object. arg1 is left unset.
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
