/*
 * Item-click listener that ShopSearchFragment.initListeners sets on the search list. It stores the
 * fragment, and its onItemClick takes no action when a row is tapped.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;
import android.widget.AdapterView;

final class ShopSearchItemClickListener implements AdapterView.OnItemClickListener {
	final ShopSearchFragment fragment;

	ShopSearchItemClickListener(ShopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
