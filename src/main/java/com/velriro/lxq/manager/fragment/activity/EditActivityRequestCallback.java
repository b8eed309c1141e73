/*
 * Passes the server reply for one photo upload to EventEditFragment.onUploadResult, together with
 * the type and position fixed at construction. A result code of 1 passes the returned value as a
 * success. Errors, other codes, parse failures and caught exceptions report false with null.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class EditActivityRequestCallback extends OkHttpUtils.ResultCallback {
	final EventEditFragment fragment;
    final int type;
    final int position;

	EditActivityRequestCallback(EventEditFragment eventeditfragment, int i, int j) {
		super();
		fragment = eventeditfragment;
		type = i;
		position = j;
	}
	
	@Override
	public final void onError(Request paramRequest, Exception paramException) {
		fragment.onUploadResult(type, position, false, null);
	}

	@Override
	public final void onResponse(Object paramObject) {
		try {
			GetResult localGetResult = (GetResult) paramObject;
			// A null result reports nothing. A missing result object throws inside the try and is
			// reported as a failure by the catch.
			if (localGetResult != null) {
				if (localGetResult.getResultCode() == 1) {
					fragment.onUploadResult(type, position, true, localGetResult.getResultObj().getRetVal());
				}else{
					fragment.onUploadResult(type, position, false, null);
				}
			}
		} catch (Exception e) {
			fragment.showErrorParse();
			e.printStackTrace();
			fragment.onUploadResult(type, position, false, null);
		}
	}
	
	@Override
	public final void onParseError(String jsonText, int errorType) {
		// The base class handling runs first; then the failure is logged and reported.
		super.onParseError(jsonText, errorType);
		fragment.toastUtil.log("-\u89e3\u6790\u9519\u8bef");
		fragment.onUploadResult(type, position, false, null);
	}
}
