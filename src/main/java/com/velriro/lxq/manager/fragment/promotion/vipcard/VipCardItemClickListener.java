/*
 * Row click handler for VipCardListFragment2: it looks up the tapped card in the fragment's
 * adapter and opens ShopManagerActivity in VipCardEditFragment.MODE_EDIT with that card.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class VipCardItemClickListener implements AdapterView.OnItemClickListener {

	final VipCardListFragment2 fragment;

	VipCardItemClickListener(VipCardListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		// the list has a header row, so item positions start at 1
		VipCard selectedCard = (VipCard) fragment.listAdapter.getItem(postion - 1);
		// The VipCard object itself is handed on, so the edit screen receives the whole selected
		// card.
		fragment.startActivityWithOtherType(ShopManagerActivity.class, VipCardEditFragment.MODE_EDIT, "会员卡编辑", selectedCard);
	}
}
