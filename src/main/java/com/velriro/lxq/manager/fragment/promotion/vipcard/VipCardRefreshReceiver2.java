/*
 * Broadcast receiver bound to VipCardListFragment that handles two actions. The card refresh
 * action reloads the card list, resets both filters and their labels to the all-cards entry and
 * 全部状态, then refreshes. The member message action only calls refresh.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velriro.lxq.manager.bean.VipCard;

/**
 * 会员卡刷新广播：刷新会员卡列表或会员信息.
 *
 */
final class VipCardRefreshReceiver2 extends BroadcastReceiver {
	final VipCardListFragment fragment;

	VipCardRefreshReceiver2(VipCardListFragment vipCardListFragment) {
		super();
		fragment = vipCardListFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action.equals("com.velriro.zjs.shopmanager.action.refresh.vip.card")){
				fragment.requestCardList();
				VipCard createAllCard = VipCardListFragment.createAllCard();
				// Both filter values are set to the all-cards id, so shopCardId and memCardStatus
				// end up equal.
				fragment.shopCardId = createAllCard.getId();
				fragment.memCardStatus = fragment.shopCardId;
				// The labels are reset together with the filters, so the visible choices match
				// before refresh runs.
				fragment.cardTypeView.setText(createAllCard.getName());
				fragment.cardStateView.setText("全部状态");
				fragment.refresh();
			}else if (action.equals("com.velriro.zjs.shopmanager.action.refresh.vip.card.member.msg")){
				fragment.refresh();
			}
		}
	}
}
