package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;

final class PriceTypeDeleteListener implements View.OnClickListener {
	final GoodsEditFragment owner;

	PriceTypeDeleteListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	/**
	 * Removes the price type row of the clicked delete icon.
	 */
	@Override
	public final void onClick(View v) {
		GoodsEditFragment.removePriceTypeView(owner, v);
	}
}
