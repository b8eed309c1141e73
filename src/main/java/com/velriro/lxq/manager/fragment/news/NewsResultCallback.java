/*
 * Passes the outcome of one HTTP request to the host fragment's onPhotoUploaded for a fixed grid
 * position. Network errors, parse errors, result codes other than 1 and exceptions while reading
 * the result all report failure with a null value. A result code of 1 reports success with the
 * value from getResultObj().getRetVal().
 */
package com.velriro.lxq.manager.fragment.news;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class NewsResultCallback extends OkHttpUtils.ResultCallback {
	final NewsEditFragment host;
	final int position;
	final int mode;
	NewsResultCallback(NewsEditFragment host, int position) {
		this.host = host;
		this.position = position;
		this.mode = 1;
	}
	@Override
	public final void onError(Request request, Exception e) {
		host.onPhotoUploaded(position, false, null);
	}

	@Override
	public final void onResponse(Object rObject) {
    	// A null result delivers nothing at all. A failed cast or lookup shows a parse error
    	// and delivers a failure.
    	try {
			GetResult result = (GetResult) rObject;
			if (null != result) {
				// Only 1 counts as success; any other code, including 0, reports failure.
				if(result.getResultCode() == 1) {
					host.onPhotoUploaded(position, true, result.getResultObj().getRetVal());
				} else {
					host.onPhotoUploaded(position, false, null);
				}
			}
		}catch (Exception e) {
			host.showErrorParse();
			e.printStackTrace();
			host.onPhotoUploaded(position, false, null);
		}
	}
	
	@Override
	public final void onParseError(String infomation,int code) {
		// The superclass handling runs first, then a log line is written and failure is reported
		// for this position.
		super.onParseError(infomation,code);
		host.toastUtil.log("-解析错误");
		host.onPhotoUploaded(position, false, null);
	}

}
