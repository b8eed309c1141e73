/*
 * Item-click listener that ShopFocusFragment2 installs on its list view in initListeners, holding
 * a reference to that fragment.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;
import android.widget.AdapterView;

final class ShopItemClickListener2 implements AdapterView.OnItemClickListener {

	final ShopFocusFragment2 fragment;

	ShopItemClickListener2(ShopFocusFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
