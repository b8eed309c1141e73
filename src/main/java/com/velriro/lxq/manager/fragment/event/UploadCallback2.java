/*
 * Reports the outcome of one upload to AddActivityFragment.onPhotoUploaded, tagged with the index
 * and op type given at construction. Success is reported only for a GetResult with result code 1,
 * passing its retVal. Errors, other codes and parse failures report false with null.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class UploadCallback2 extends OkHttpUtils.ResultCallback {
	final AddActivityFragment fragment;
	final int type;
	final int index;

	UploadCallback2(final AddActivityFragment fragment, final int idx, final int op_type) {
		this.fragment = fragment;
		this.index = idx;
		this.type = op_type;
	}

	@Override
	public final void onError(final Request request, final Exception e) {
		fragment.onPhotoUploaded(index, type, false, null);
	}

	@Override
	public final void onResponse(final Object response) {
		try {
			final GetResult resp = (GetResult) response;
			// A null response makes no call to onPhotoUploaded.
			if (resp != null) {
				if (resp.getResultCode() == 1) {
					fragment.onPhotoUploaded(index, type, true, resp
							.getResultObj().getRetVal());
				} else {
					fragment.onPhotoUploaded(index, type, false, null);
				}
			}
		} catch (final Exception e) {
			// A failed cast or a missing result object lands here; this shows the parse error
			// and reports failure to onPhotoUploaded.
			fragment.showErrorParse();
			e.printStackTrace();
			fragment.onPhotoUploaded(index, type, false, null);
		}
	}

	@Override
	public final void onParseError(final String error, final int code) {
		// The base handling runs first, then the log line, then the failure report.
		super.onParseError(error, code);
		fragment.toastUtil.log("-解析错误");
		fragment.onPhotoUploaded(index, type, false, null);
	}
}
