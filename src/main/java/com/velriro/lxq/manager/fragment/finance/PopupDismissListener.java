/*
 * Click handler that only closes the bottom sheet and leaves the fragment's payout type unchanged.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class PopupDismissListener implements View.OnClickListener {
	final CashWithdrawFragment fragment;
	final BottomDialog popup;

	PopupDismissListener(CashWithdrawFragment cashWithdrawFragment, BottomDialog bottomDialog) {
		this.fragment = cashWithdrawFragment;
		this.popup = bottomDialog;
	}

	@Override
	public final void onClick(View v) {
		if (popup != null) {
			popup.dismiss();
		}
	}
}
