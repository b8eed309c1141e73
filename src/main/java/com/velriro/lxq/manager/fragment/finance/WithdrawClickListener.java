/*
 * Checks a withdrawal tap in a fixed order: account, then amount, then limits, then password. It
 * stops at the first failure with a toast, and only when every check passes does it open
 * PasswordDialogFragment.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.widget.ToastUtils;

final class WithdrawClickListener implements View.OnClickListener {
	final CashWithdrawFragment fragment;

	WithdrawClickListener(CashWithdrawFragment cashWithdrawFragment) {
		this.fragment = cashWithdrawFragment;
	}

	@Override
	public final void onClick(View v) {
		// A payType of -1 is treated as having no bound account.
		if (fragment.payType == -1) {
			ToastUtils.show(fragment.context, "无提现账户，请先绑定账户");
			return;
		}

		String amountText = fragment.cashEdit.getText().toString();
		if (TextUtils.isEmpty(amountText)) {
			ToastUtils.show(fragment.context, "请输入提现金额");
			return;
		}

		double amount = Double.parseDouble(amountText);
		// Both bounds are inclusive: with limits of 10 and 5000, 10 passes and 9.99 is rejected.
		if (amount < fragment.minCash || amount > fragment.maxCash) {
			ToastUtils.show(fragment.context, "请输入提现金额在" + fragment.minCash + "~"
					+ fragment.maxCash + "元");
		} else if (fragment.appContext.getCurrentShop().getSetCashPassord() != 1) {
			ToastUtils.show(fragment.context, "请先设置提现密码");
		} else {
			PasswordDialogFragment.show(fragment.activity, fragment);
		}
	}
}
