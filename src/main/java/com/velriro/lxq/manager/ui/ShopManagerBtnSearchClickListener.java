/*
 * Click handler that opens the list search screen through startTypedActivity, with request code
 * 501 and no extra payload.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.moudle.searchopt.SearchActivity_List;

final class ShopManagerBtnSearchClickListener implements View.OnClickListener {
	final ShopManagerActivity_Btn activity;

	ShopManagerBtnSearchClickListener(ShopManagerActivity_Btn activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startTypedActivity(SearchActivity_List.class, 501, null);
	}
}
