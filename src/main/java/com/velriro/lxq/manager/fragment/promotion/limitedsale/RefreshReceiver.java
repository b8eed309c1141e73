/*
 * Broadcast receiver tied to one LimitimeListFragment2 that calls autoRefresh when the intent
 * action matches the limited-sale end action.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the ended-sale list when a batch has been ended elsewhere.
 */
final class RefreshReceiver extends BroadcastReceiver {
	final LimitimeListFragment2 fragment;

	RefreshReceiver(LimitimeListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The match ignores letter case, and a null action never matches.
		if ("com.velriro.zjs.shopmanager.action.refresh.limitime.end".equalsIgnoreCase(intent.getAction()))
			fragment.autoRefresh();
	}
}
