/*
 * Keeps the CreateActivityFragment gift section in step with giftGroupLayout. Each time a child is
 * added or removed, it shows or hides addPrizeText and renumbers the rank labels in titleViews.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class ChildChangeListener2 implements ViewGroup.OnHierarchyChangeListener {
	final CreateActivityFragment fragment;

	ChildChangeListener2(final CreateActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChildViewAdded(final View parent, final View child) {
		updateButtonVisibility();
		updateRankLabels();
	}

	@Override
	public void onChildViewRemoved(final View parent, final View child) {
		updateButtonVisibility();
		updateRankLabels();
	}

	private void updateButtonVisibility() {
		// One child of giftGroupLayout is left out of the count. With 7 children, 6 are counted,
		// remain is 0, and addPrizeText is hidden.
		final int childCount = fragment.giftGroupLayout.getChildCount() - 1;
		final int remain = 6 - childCount;
		if (remain <= 0) {
			fragment.addPrizeText.setVisibility(View.GONE);
		} else {
			fragment.addPrizeText.setVisibility(View.VISIBLE);
		}
	}

	private void updateRankLabels() {
		// Ranks start at 1 and follow titleViews order, so removing one view renumbers every label
		// after it.
		int i = 1;
		for (final TextView textView : fragment.titleViews) {
			textView.setText(String.format("%1$s等奖",
					fragment.converter.convert(String.valueOf(i))));
			i++;
		}

	}
}
