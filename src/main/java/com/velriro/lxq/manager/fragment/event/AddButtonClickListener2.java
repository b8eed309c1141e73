/*
 * Forwards a click to the CreateActivityFragment given at construction, handing the clicked view
 * to its removeGiftItem method.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;

final class AddButtonClickListener2 implements View.OnClickListener {
	final CreateActivityFragment fragment;

	AddButtonClickListener2(final CreateActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// Passes the clicked view straight to removeGiftItem.
		fragment.removeGiftItem(v);
	}
}
