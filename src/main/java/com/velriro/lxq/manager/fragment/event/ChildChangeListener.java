/*
 * Keeps the AddActivityFragment gift section in step with giftContainer. Each time a child is
 * added or removed, it shows or hides addPrizeText and renumbers the rank labels in giftNameViews.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class ChildChangeListener implements ViewGroup.OnHierarchyChangeListener {
	final AddActivityFragment fragment;

	ChildChangeListener(final AddActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChildViewAdded(final View parent, final View child) {
		// Both hooks run the same two updates in the same order, so adds and removes are treated
		// alike.
		updateButtonVisibility();
		updateRankLabels();
	}

	@Override
	public void onChildViewRemoved(final View parent, final View child) {
		updateButtonVisibility();
		updateRankLabels();
	}

	private void updateButtonVisibility() {
		// One child of giftContainer is left out of the count. With 7 children, 6 are counted,
		// remain is 0, and addPrizeText is hidden.
		final int childCount = fragment.giftContainer.getChildCount() - 1;
		final int remain = 6 - childCount;
		if (remain <= 0) {
			fragment.addPrizeText.setVisibility(View.GONE);
		} else {
			fragment.addPrizeText.setVisibility(View.VISIBLE);
		}
	}

	private void updateRankLabels() {
		// Ranks start at 1 and follow giftNameViews order; they are rewritten after every add or
		// remove.
		int i = 1;
		for (final TextView textView : fragment.giftNameViews) {
			textView.setText(String.format("%1$s等奖",
					fragment.languageUtils.convert(String.valueOf(i))));
			i++;
		}

	}
}
