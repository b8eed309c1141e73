/*
 * On each child added or removed, hides the owner's addPriceTypeText once priceTypeLayout holds 10
 * children and shows it again below that.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.view.ViewGroup;

final class PhotoGridHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	final GoodsEditFragment owner;

	PhotoGridHierarchyListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		refreshPhotoLimit();
	}

	@Override
	public final void onChildViewAdded(View parent, View child) {
		refreshPhotoLimit();
	}

	private void refreshPhotoLimit() {
		// Every child counts, e.g. 9 rows leave 10 - 9 = 1 and keep addPriceTypeText visible.
		int restCount = 10 - owner.priceTypeLayout.getChildCount();
		if (restCount <= 0) {
			owner.addPriceTypeText.setVisibility(View.GONE);
		} else {
			owner.addPriceTypeText.setVisibility(View.VISIBLE);
		}
	}
}
