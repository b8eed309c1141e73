/*
 * Reacts to gift rows being added to or removed from the random-gift container. Each change runs
 * the same two steps: show or hide the add-gift view, then renumber the prize labels. The
 * container's child count and the fragment's hintViews list are the shared state read.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Keeps the prize grid in sync when a child view is added or removed.
 */
final class GridChildChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final ActivityAddFragment owner;

    GridChildChangeListener(ActivityAddFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // 控制添加按钮的显示与隐藏
        updateGridVisibility();

        // 更新奖品序号
        updatePrizeLabels();
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // 控制添加按钮的显示与隐藏
        updateGridVisibility();

        // 更新奖品序号
        updatePrizeLabels();
    }

    /**
     * 控制添加按钮的显示与隐藏
     */
    private void updateGridVisibility() {
        // One child is left out of the gift count. With 7 children, 6 - 6 = 0 hides the add view;
        // with 5 children, 6 - 4 = 2 shows it.
        if (6 - (owner.randomGiftContainer.getChildCount() - 1) <= 0) {
            owner.addRandomGiftView.setVisibility(View.GONE);
        } else {
            owner.addRandomGiftView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新奖品序号
     */
    private void updatePrizeLabels() {
        // Labels follow the order of hintViews, not of the container's children. Index 0 becomes
        // 奖品01 and index 9 becomes 奖品10.
        if (owner.hintViews != null && owner.hintViews.size() > 0) {
            final int count = owner.hintViews.size();
            for (int i = 0; i < count; i++) {
                ((TextView) owner.hintViews.get(i)).setText(String.format("奖品%1$02d", i + 1));
            }
        }
    }
}
