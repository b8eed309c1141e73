/*
 * Reloads the owner's list when the empty view is tapped. It starts the refresh first, then
 * switches the helper to its loading display.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

/**
 * 点击屏幕重新加载
 * 
 */

final class DialogClickListener implements View.OnClickListener {

	final ActivityListFragment owner;
	final EmptyViewHelper dialog;

	DialogClickListener(ActivityListFragment owner, EmptyViewHelper dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.autoRefresh();
		dialog.showLoading();
	}

}
