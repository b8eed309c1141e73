/*
 * Click handler for the Alipay entry of the payout-type bottom sheet: it closes the sheet, shows
 * "Alipay" on the fragment and sets payType to 1, a value WithdrawClickListener accepts because it
 * is not -1.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class AlipayTypeListener implements View.OnClickListener {
	final CashWithdrawFragment fragment;
	final BottomDialog popup;

	AlipayTypeListener(CashWithdrawFragment cashWithdrawFragment, BottomDialog bottomDialog) {
		this.fragment = cashWithdrawFragment;
		this.popup = bottomDialog;
	}

	@Override
	public final void onClick(View v) {
		if (popup != null) {
			popup.dismiss();
		}
		fragment.payTypeText.setText("支付宝");
		fragment.payType = 1;
	}
}
