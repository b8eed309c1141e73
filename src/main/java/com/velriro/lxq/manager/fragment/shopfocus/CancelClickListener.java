/*
 * Closes the bottom dialog when its cancel entry is tapped. FocusToggleClickListener attaches it
 * to that dialog's tv_cancel view, and a null dialog is skipped.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class CancelClickListener implements View.OnClickListener {
	final ShopFocusFragment fragment;
	final BottomDialog dialog;

	CancelClickListener(ShopFocusFragment fragment, BottomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
