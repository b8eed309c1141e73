/*
 * Forwards a click to the AddActivityFragment given at construction, handing the clicked view to
 * its removeGiftItem method.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;

final class AddButtonClickListener implements View.OnClickListener {
	final AddActivityFragment fragment;

	AddButtonClickListener(final AddActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// Passes the clicked view straight to removeGiftItem.
		fragment.removeGiftItem(v);
	}
}
