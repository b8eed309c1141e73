/*
 * Receives the server reply for one photo upload and reports it to
 * ActivityEditFragment.onUploadFinished. The report is tagged with the type and position given at
 * construction, so the fragment can match the reply to its photo. A network error, a result code
 * other than 1, a parse failure or an exception each report false with a null value.
 */
package com.velriro.lxq.manager.fragment.activity;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class AddActivityRequestCallback extends OkHttpUtils.ResultCallback {
	final ActivityEditFragment fragment;
    /**
     * type and position are passed on unchanged with every report.
     */
    final int type;
    final int position;

	AddActivityRequestCallback(ActivityEditFragment activityeditfragment, int i, int j) {
		super();
		fragment = activityeditfragment;
		type = i;
		position = j;
	}
	
	@Override
	public final void onError(Request paramRequest, Exception paramException) {
		fragment.onUploadFinished(type, position, false, null);
	}

	@Override
	public final void onResponse(Object paramObject) {
		// A null result calls no handler. A failed cast or a missing result object shows the
		// parse-error message and reports a failed upload.
		try {
			GetResult localGetResult = (GetResult) paramObject;
			if (localGetResult != null) {
				// Result code 1 means success; the returned value from the result object is passed
				// on.
				if (localGetResult.getResultCode() == 1) {
					fragment.onUploadFinished(type, position, true, localGetResult.getResultObj().getRetVal());
				}else{
					fragment.onUploadFinished(type, position, false, null);
				}
			}
		} catch (Exception e) {
			fragment.showErrorParse();
			e.printStackTrace();
			fragment.onUploadFinished(type, position, false, null);
		}
	}
	
	@Override
	public final void onParseError(String jsonText, int errorType) {
		// The base class handling runs first; then the failure is logged and reported as a failed
		// upload.
		super.onParseError(jsonText, errorType);
		fragment.toastUtil.log("-\u89e3\u6790\u9519\u8bef");
		fragment.onUploadFinished(type, position, false, null);
	}
}
