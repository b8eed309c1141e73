/*
 * Click handler that opens ShopManagerActivity in VipCardEditFragment.MODE_ADD with the add-card
 * title and no card object.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;

import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class VipCardAddClickListener implements View.OnClickListener {

	final VipCardListFragment2 fragment;

	VipCardAddClickListener(VipCardListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivityWithOtherType(ShopManagerActivity.class, VipCardEditFragment.MODE_ADD, "会员卡添加", null);
	}
}
