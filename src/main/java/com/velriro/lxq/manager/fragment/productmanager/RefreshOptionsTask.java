/*
 * Loads the option strings into the list adapter once the fragment has set both; if either is
 * still null nothing happens. It runs from the delayed post in initEvent.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import java.util.Arrays;

final class RefreshOptionsTask implements Runnable {
	
	final ProduceOptionListFragment fragment;
					
	RefreshOptionsTask(ProduceOptionListFragment f) {
		fragment = f;
	}	

	@Override
	public final void run() {
		if (fragment.adapter != null && fragment.items != null) {
			fragment.adapter.addData(Arrays.asList(fragment.items), false);
		}
	}
}
