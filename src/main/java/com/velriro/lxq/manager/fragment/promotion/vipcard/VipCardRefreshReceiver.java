/*
 * Broadcast receiver tied to one VipCardListFragment2 that refreshes it when the VIP-card refresh
 * action arrives.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 会员卡刷新广播：刷新会员卡类型列表.
 */
final class VipCardRefreshReceiver extends BroadcastReceiver {
	final VipCardListFragment2 fragment;

	VipCardRefreshReceiver(VipCardListFragment2 vipCardListFragment2) {
		super();
		fragment = vipCardListFragment2;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The null check on the intent comes first, so neither a null intent nor a null action can
		// throw here.
		if (intent != null && "com.velriro.zjs.shopmanager.action.refresh.vip.card".equals(intent.getAction()))
			fragment.refresh();
	}
}
