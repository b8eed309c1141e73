/*
 * Item-click listener that ShopFocusFragment.initListeners installs on its list. It keeps a
 * reference to the fragment, and its onItemClick takes no action.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;
import android.widget.AdapterView;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final ShopFocusFragment fragment;

	ShopItemClickListener(ShopFocusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
