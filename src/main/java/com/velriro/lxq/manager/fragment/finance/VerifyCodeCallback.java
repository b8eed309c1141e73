/*
 * Handles the SMS code verification reply. If the code is accepted, it immediately posts the
 * change-phone request with the phone and merchant id. If not, it shows the server's message and
 * restores the commit button. A network error only shows the error notice.
 */
package com.velriro.lxq.manager.fragment.finance;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.LinkedList;
import java.util.List;

final class VerifyCodeCallback extends OkHttpUtils.ResultCallback {
	private final BindPhoneFragment fragment;

	VerifyCodeCallback(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Request request, Exception e) {
		fragment.showErrorNet();
	}

	@Override
	public void onResponse(Object response) {
		GetResult result = (GetResult) response;
		switch (result.getResultCode()) {
			// Result code 1 means the code was accepted. The change request uses the number last
			// stored in fragment.phone, and its reply goes to changePhoneCallback.
			case 1:
				fragment.commitButton.setText("完成");
				fragment.commitButton.setEnabled(true);
				List params = new LinkedList<>();
				params.add(new OkHttpUtils.Param("phone", fragment.phone));
				params.add(new OkHttpUtils.Param("merchantsId", "" + fragment.appContext.getMerchant().getId()));
				OkHttpHelper.getInstance().requestPostModel(OkHttpUtils.JoinLXQURl("changePhone"), params,
						fragment.changePhoneCallback, fragment, fragment, 0);
				break;
			// The button is enabled again with its "短信验证" label so the user can retry with another
			// code.
			default:
				ToastUtils.show(fragment.appContext, result.getResultMsg());
				fragment.commitButton.setText("短信验证");
				fragment.commitButton.setEnabled(true);
				break;
		}
	}
}
