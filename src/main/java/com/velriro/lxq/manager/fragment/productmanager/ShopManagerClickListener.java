/*
 * Handles the result screen's go-to button. It starts the activity class that the fragment's
 * presenter names, then finishes the host activity so the result screen is not returned to.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.content.Intent;
import android.view.View;

final class ShopManagerClickListener implements View.OnClickListener {
	
	final ProduceCommitResultFragment fragment;
	
	ShopManagerClickListener(ProduceCommitResultFragment f) {
		fragment = f;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, fragment.presenter.getTargetClass());
		fragment.startActivity(intent);
		fragment.activity.finish();
	}
}
