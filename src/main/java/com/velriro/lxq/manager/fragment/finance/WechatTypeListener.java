/*
 * Click handler for the WeChat entry of the payout-type bottom sheet: it closes the sheet, shows
 * "WeChat Pay" on the fragment and sets payType to 2, the counterpart of AlipayTypeListener's 1.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class WechatTypeListener implements View.OnClickListener {
	final CashWithdrawFragment fragment;
	final BottomDialog popup;

	WechatTypeListener(CashWithdrawFragment cashWithdrawFragment, BottomDialog bottomDialog) {
		this.fragment = cashWithdrawFragment;
		this.popup = bottomDialog;
	}

	@Override
	public final void onClick(View v) {
		if (popup != null) {
			popup.dismiss();
		}
		fragment.payTypeText.setText("微信支付");
		fragment.payType = 2;
	}
}
