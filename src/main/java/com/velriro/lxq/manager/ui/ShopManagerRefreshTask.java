/*
 * Runnable that calls onCancel on the shop manager fragment when it implements ValueListener, and
 * does nothing for any other or null fragment.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.callback.ValueListener;

final class ShopManagerRefreshTask implements Runnable {
	final ShopManagerActivity activity;

	ShopManagerRefreshTask(ShopManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.fragment instanceof ValueListener) {
			((ValueListener) activity.fragment).onCancel();
		}
	}
}
