/*
 * Delivers an HTTP string response to a WeakHandler under a message code chosen by the caller. One
 * handler can then serve several requests and tell their replies apart by arg1.
 */
package com.velriro.lxq.manager.utils;

import android.os.Message;

import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class KeyedHandlerCallBack extends RequestCallBack<String> {
	final ApiClient owner;
	final WeakHandler handler;
	final int what;
	final String key;
	final Class clazz;

	KeyedHandlerCallBack(ApiClient this$0, WeakHandler _handler, int _what, Class _clazz) {
		super();
		owner=this$0;
		this.handler = _handler;
		this.what = _what;
		// key is fixed to null, so onSuccess always parses through parseObject.
		this.key = null;
		this.clazz = _clazz;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.logger.log("----fail---" + msg);
		if (handler != null) {
			Message msgRun = Message.obtain();
			if (msgRun == null) {
				msgRun = new Message();
			}
			msgRun.what = 10;
			// Failure uses what 10 and keeps the request's code in arg1.
			msgRun.arg1 = what;
			handler.sendMessage(msgRun);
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
			if (message == null) {
				message = new Message();
			}
			// Example with what 5: a parsed object arrives as what 5, arg1 5, obj set, while a
			// null parse result arrives as what 12, arg1 5, no obj.
			if (t == null) {
				message.what = 12;
			} else {
				message.what = what;
				message.obj = t;
			}
			message.arg1 = what;
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
	}
}
