/*
 * Handles the reply to the phone number check by closing the loading dialog in both the error and
 * response paths.
 */
package com.velriro.lxq.manager.fragment.finance;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

final class CheckPhoneCallback extends OkHttpUtils.ResultCallback {
	private final BindPhoneFragment fragment;

	CheckPhoneCallback(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Request request, Exception e) {
		fragment.dismissDialog();
		fragment.showErrorNet();
	}

	@Override
	public void onResponse(Object response) {
		fragment.dismissDialog();
		GetResult result = (GetResult) response;
		// Result code 8 is the only one that lets the flow continue. It flips to the code page and
		// clicks the send-code button in code, so the SMS goes out without a second tap.
		if (result.getResultCode() == 8) {
			fragment.switcher.showNext();
			fragment.codeButton.performClick();
		} else {
			ToastUtils.show(fragment.appContext, result.getResultMsg());
		}
	}
}
