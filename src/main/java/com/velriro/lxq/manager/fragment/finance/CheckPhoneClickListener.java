/*
 * Validates the phone input when the first page's Next button is tapped. Empty input shows the
 * field's hint as a toast, and input that fails CommonUtils.checkPhone shows the register hint
 * string. Valid input is stored in fragment.phone and sent in an asynchronous checkPhone request.
 * A loading dialog stays up until CheckPhoneCallback dismisses it.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.TextUtils;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.LinkedList;
import java.util.List;

final class CheckPhoneClickListener implements View.OnClickListener {
	private final BindPhoneFragment fragment;

	CheckPhoneClickListener(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean check = true;
		// Stored before validation, so fragment.phone holds the raw text even when the check
		// fails.
		fragment.phone = fragment.phoneInput.getText().toString();
		if (TextUtils.isEmpty(fragment.phone)) {
			ToastUtils.show(fragment.context, fragment.phoneInput.getHint().toString());
			check = false;
		} else if (!CommonUtils.mUtils.checkPhone(fragment.phone)) {
			ToastUtils.show(fragment.context, fragment.context.getString(R.string.register_account_hint));
			check = false;
		}
		if (check) {
			String phone = fragment.phone;
			fragment.showLoading("检查手机号...");
			List<OkHttpUtils.Param> params = new LinkedList<>();
			params.add(new OkHttpUtils.Param("phone", phone));
			// The reply goes to the fragment's shared checkPhoneCallback.
			OkHttpUtils.getAsyn("checkPhone", fragment.checkPhoneCallback, params, GetResult.class, fragment);
		}
	}
}
