/*
 * Watches the prize container and, after each child is added or removed, shows or hides the
 * add-prize control and renumbers the prize labels.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.view.ViewGroup;

/**
 * 奖品布局变化监听器 —— 动态更新"增加"按钮显隐和奖品标签文字
 */
final class PrizeLabelUpdater implements ViewGroup.OnHierarchyChangeListener {

    final RedEnvelopeEditFragment fragment;

    PrizeLabelUpdater(RedEnvelopeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        updateSlotVisibility();
        updateAwardLabels();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        updateSlotVisibility();
        updateAwardLabels();
    }

    private void updateSlotVisibility() {
        int total = 6;
        // One child of the layout is left out of the count: with 7 children, current is 6,
        // remaining is 0 and the add control hides; with 6 children it shows.
        int current = fragment.randomGiftLayout.getChildCount() - 1;
        int remaining = total - current;
        if (remaining <= 0) {
            fragment.addRandomGiftText.setVisibility(View.GONE);
        } else {
            fragment.addRandomGiftText.setVisibility(View.VISIBLE);
        }
    }

    private void updateAwardLabels() {
        // Does nothing when typeHints is null or empty; the list is kept in step with the layout
        // elsewhere.
        if (fragment.typeHints != null && fragment.typeHints.size() > 0) {
            int count = fragment.typeHints.size();
            for (int i = 0; i < count; i++) {
                // Labels follow typeHints order as two-digit numbers, so the third becomes 奖品03.
                fragment.typeHints.get(i).setText(String.format("奖品%1$02d", i + 1));
            }
        }
    }
}
