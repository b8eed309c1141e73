package com.velriro.lxq.manager.fragment.event;

import android.view.View;

final class AddButtonClickListener implements View.OnClickListener {
	final EventPrizeEditFragment fragment;

	AddButtonClickListener(final EventPrizeEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// Passes the clicked view straight to addOnePrize.
		fragment.addOnePrize(v);
	}
}
