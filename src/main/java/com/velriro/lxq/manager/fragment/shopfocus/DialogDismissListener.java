/*
 * Dismisses the bottom dialog it was built with when the view is clicked; a null dialog makes the
 * click do nothing.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class DialogDismissListener implements View.OnClickListener {

	final ShopSearchFragment fragment;
	final BottomDialog dialog;

	DialogDismissListener(ShopSearchFragment fragment, BottomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null)
			dialog.dismiss();
	}

}
