package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {
	final GoodsEditFragment owner;

	SecondClickListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	/**
	 * Opens the second-level category popup, anchored at the clicked view.
	 */
	@Override
	public final void onClick(View v) {
		owner.showCateTwoPopuWindow(v);
	}
}
