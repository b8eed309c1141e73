/*
 * Validates the phone input and then sends the SMS code. The same empty and format checks as the
 * Next button are used. On success it disables and greys the button, shows the starting countdown,
 * starts the ticks and asks SmsCodeSender to send the code.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.TextUtils;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.widget.ToastUtils;

final class SendCodeClickListener implements View.OnClickListener {
	private final BindPhoneFragment fragment;

	SendCodeClickListener(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean check = true;
		fragment.phone = fragment.phoneInput.getText().toString();
		if (TextUtils.isEmpty(fragment.phone)) {
			ToastUtils.show(fragment.context, fragment.phoneInput.getHint().toString());
			check = false;
		} else if (!CommonUtils.mUtils.checkPhone(fragment.phone)) {
			ToastUtils.show(fragment.context, fragment.context.getString(R.string.register_account_hint));
			check = false;
		}
		if (check) {
			// The input is read again rather than taken from fragment.phone; both hold the same
			// text at this point.
			String phone = fragment.phoneInput.getText().toString();
			fragment.state = 1;
			fragment.codeButton.setEnabled(false);
			fragment.codeButton.setTextColor(fragment.resources.getColor(R.color.gray));
			// Shows the full count before the first tick; the first decrement appears about one
			// second later.
			fragment.codeButton.setText(fragment.resources.getString(R.string.txt_countdown_s, fragment.countdownSeconds));
			// Message 120 makes CountdownHandler schedule the first tick one second from now.
			fragment.handler20.sendEmptyMessage(120);
			SmsCodeSender.getInstance().sendSmsCode(phone, 4);
		}
	}
}
