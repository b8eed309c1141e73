/*
 * Forwards a click to the owning fragment's showCatePopuWindow, passing along the clicked view.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;

final class FirstClickListener implements View.OnClickListener {
	final GoodsEditFragment owner;

	FirstClickListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.showCatePopuWindow(v);
	}
}
