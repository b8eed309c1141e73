/*
 * Delayed task that calls onCancel on the list screen's content fragment. It does nothing when
 * that fragment is null or does not implement ValueListener.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import com.velriro.lxq.manager.callback.ValueListener;

final class OpenFragmentRunnable implements Runnable {
	final SearchActivity_List activity;


	OpenFragmentRunnable(SearchActivity_List activity) {
		this.activity=activity;
	}

	@Override
	public final void run() {
		if (activity.contentFragment instanceof ValueListener) {
            ((ValueListener) activity.contentFragment).onCancel();
        }

	}
}
