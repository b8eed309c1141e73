/*
 * Posted task that selects page 0 of the product library's pager adapter.
 */
package com.velriro.lxq.manager.ui;

final class ShopProduceSelectTask implements Runnable {
	final ShopProduceLibraryActivity activity;

	ShopProduceSelectTask(ShopProduceLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pagerAdapter.onPageSelected(0);
	}
}
