/*
 * Sends the entered SMS code for verification when the commit button on the code page is tapped.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.widget.ToastUtils;

final class VerifyCodeClickListener implements View.OnClickListener {
	private final BindPhoneFragment fragment;

	VerifyCodeClickListener(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String code = fragment.codeInput.getText().toString();
		// Empty input shows the field's hint and sends nothing.
		if (TextUtils.isEmpty(code)) {
			ToastUtils.show(fragment.context, fragment.codeInput.getHint().toString());
			return;
		}
		fragment.state = 2;
		// The button stays disabled until VerifyCodeCallback re-enables it after the reply.
		fragment.commitButton.setEnabled(false);
		fragment.commitButton.setText("验证中.....");
		// Checks the code against fragment.phone, the number last stored by the check or send
		// step.
		SmsCodeSender.getInstance().checkSmsCode(fragment.verifyCodeCallback, fragment.phone, code);
	}
}
