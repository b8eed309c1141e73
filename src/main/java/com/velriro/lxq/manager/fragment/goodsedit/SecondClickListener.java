package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {
	final GoodsEditFragment owner;

	SecondClickListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	/**
	 * Removes the link row of the clicked delete icon.
	 */
	@Override
	public final void onClick(View v) {
		GoodsEditFragment.removeLinkView(owner, v);
	}
}
