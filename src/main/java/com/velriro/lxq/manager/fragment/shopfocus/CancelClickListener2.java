/*
 * Closes the bottom dialog opened by ShopFocusClickListener when its cancel text is tapped; with a
 * null dialog the tap does nothing.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class CancelClickListener2 implements View.OnClickListener {

	final ShopFocusFragment2 fragment;
	final BottomDialog dialog;

	CancelClickListener2(ShopFocusFragment2 fragment, BottomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null)
			dialog.dismiss();
	}

}
