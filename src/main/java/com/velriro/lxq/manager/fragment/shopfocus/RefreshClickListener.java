/*
 * Restarts loading when the empty-state view is tapped. createTipHelper installs it on the helper
 * it builds, and a tap starts a manual pull-to-refresh and shows that helper's loading state.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RefreshClickListener implements View.OnClickListener {
	final ShopFocusFragment fragment;
	final EmptyViewHelper refreshHelper;

	RefreshClickListener(ShopFocusFragment fragment,
			EmptyViewHelper refreshHelper) {
		this.fragment = fragment;
		this.refreshHelper = refreshHelper;
	}

	@Override
	public final void onClick(View v) {
		fragment.listView.pull2RefreshManually();
		refreshHelper.showLoading();
	}
}
