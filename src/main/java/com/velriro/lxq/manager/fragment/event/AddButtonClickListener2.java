package com.velriro.lxq.manager.fragment.event;

import android.view.View;

final class AddButtonClickListener2 implements View.OnClickListener {
	final GamePrizeEditFragment fragment;

	AddButtonClickListener2(final GamePrizeEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// Passes the clicked view straight to addOnePrize.
		fragment.addOnePrize(v);
	}
}
