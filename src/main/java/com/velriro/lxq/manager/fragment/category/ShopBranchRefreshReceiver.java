package com.velriro.lxq.manager.fragment.category;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the branch list after a branch was added or edited (action.refresh.otherShops).
 */
final class ShopBranchRefreshReceiver extends BroadcastReceiver {
	final ShopBranchListFragment fragment;

	ShopBranchRefreshReceiver(ShopBranchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.velriro.zjs.shopmanager.action.refresh.otherShops".equals(intent.getAction())) {
			fragment.refresh();
		}
	}
}
