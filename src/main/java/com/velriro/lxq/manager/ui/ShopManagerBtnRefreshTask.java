/*
 * Runnable that calls onCancel on the screen's fragment when it implements ValueListener; any
 * other fragment, including null, is left alone.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.callback.ValueListener;

final class ShopManagerBtnRefreshTask implements Runnable {
	final ShopManagerActivity_Btn activity;

	ShopManagerBtnRefreshTask(ShopManagerActivity_Btn activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.fragment instanceof ValueListener) {
			((ValueListener) activity.fragment).onCancel();
		}
	}
}
