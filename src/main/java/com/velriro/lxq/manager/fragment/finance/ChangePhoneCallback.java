/*
 * Handles the reply to the change-phone request once the SMS code has been verified. On result
 * code 1 it saves the new number into the in-memory merchant and the stored login data, then shows
 * a success dialog. Any other code shows the server's message, and a null result does nothing.
 */
package com.velriro.lxq.manager.fragment.finance;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class ChangePhoneCallback extends SimpleResultCallback {
	private final BindPhoneFragment fragment;

	ChangePhoneCallback(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object response, int state) {
		GetResult result = (GetResult) response;
		if (result != null) {
			if (result.getResultCode() == 1) {
				// The in-memory merchant is updated first, and the user info is then re-applied
				// and saved so the new number is kept after a restart.
				fragment.appContext.getMerchant().setPhone(fragment.phone);
				LoginHelper.mHelp.setUserInfo(fragment.appContext.userInfo,
						fragment.appContext);
				LoginHelper.mHelp.saveLoginJson(fragment.context, fragment.appContext.userInfo);
				// The dialog cannot be cancelled, so only its button closes it. That button calls
				// BindPhoneFragment.onPositiveButtonClicked, which returns the number and
				// finishes.
				SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager())
						.setTitle("提示")
						.setMessage("手机号码绑定成功！")
						.setPositiveButtonText("确定")
						.setCancelable(false)
						.setCancelableOnTouchOutside(false)
						.setTargetFragment(fragment, 110)
						.show();
			} else {
				ToastUtils.show(fragment.context, result.getResultMsg());
			}
		}
	}
}
