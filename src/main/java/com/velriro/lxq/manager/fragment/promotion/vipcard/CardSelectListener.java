/*
 * Item click listener for the card-type popup of VipCardListFragment. It puts the clicked card's
 * name into the label, closes the popup and passes the card id to setFilter with filter kind 2.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.VipCard;

import java.util.List;

final class CardSelectListener implements android.widget.AdapterView.OnItemClickListener {
	final VipCardListFragment fragment;
	final List cards;
	final TextView label;
	final ListPopupWindow popup;
	/**
	 * Fixed filter kind sent with the card id; OptionSelectListener sends 1 for its status choice.
	 */
	final int type = 2;

	CardSelectListener(VipCardListFragment vipCardListFragment, List list, TextView textView, ListPopupWindow listpopupwindow) {
		super();
		fragment = vipCardListFragment;
		cards = list;
		label = textView;
		popup = listpopupwindow;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		VipCard card = (VipCard) cards.get(i);
		// A null entry at the clicked position leaves the label, popup and filter unchanged.
		if (card != null) {
			label.setText(card.getName());
			popup.dismiss();
			fragment.setFilter(card.getId(), type);
		}
	}
}
