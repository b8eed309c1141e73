/*
 * Closes the hosting activity when the back icon on any shop help page is clicked.
 */
package com.velriro.lxq.manager.fragment.novice;

import android.view.View;

final class ShopNoviceFinishListener implements View.OnClickListener {
	final ShopNoviceFragment fragment;
	ShopNoviceFinishListener(ShopNoviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.activity.finish();
	}
}
