/*
 * Hides the owner's addLinkText once linkLayout is full and shows it otherwise, rechecking on
 * every child add or removal.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.view.ViewGroup;

final class LinkGridHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	final GoodsEditFragment owner;

	LinkGridHierarchyListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		refreshLinkLimit();
	}

	@Override
	public final void onChildViewAdded(View parent, View child) {
		refreshLinkLimit();
	}

	private void refreshLinkLimit() {
		// One child is not counted, e.g. 6 children give 5 - 5 = 0 and hide the add control.
		int restCount = 5 - (owner.linkLayout.getChildCount() - 1);
		if (restCount <= 0) {
			owner.addLinkText.setVisibility(View.GONE);
		} else {
			owner.addLinkText.setVisibility(View.VISIBLE);
		}
	}
}
