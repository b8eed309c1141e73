/*
 * Keeps the add button and row labels in step with the link container. Each time a child view is
 * added to or removed from it, the add button is shown only while fewer than five rows exist, and
 * every label is renumbered from 1 in nameViews order. The fragment and the delete listener update
 * nameViews before they touch the container, so the renumbering already sees the new list.
 */
package com.velriro.lxq.manager.fragment.promotion.shoplink;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class LinkListChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final ShopLinkFragment fragment;

    LinkListChangeListener(ShopLinkFragment shopLinkFragment) {
        fragment = shopLinkFragment;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        updateButtonVisibility();
        renumberNameViews();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        updateButtonVisibility();
        renumberNameViews();
    }

    /**
     * 更新按钮的可见性
     *
     */
    private void updateButtonVisibility() {
        // The last child is the add button rather than a row, hence the minus one. For example,
        // six children mean five rows, so availCount is 0 and the button is hidden.
        int countChild = (fragment.linkContainer.getChildCount() - 1);
        int availCount = 5 - countChild;
        if (availCount <= 0) {
            // 添加按钮不显示
            fragment.addButton.setVisibility(View.GONE);
        } else {
            // 添加按钮显示
            fragment.addButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新编号
     *
     */
    private void renumberNameViews() {
        int i = 1;
        for (TextView nameView : fragment.nameViews) {
            nameView.setText(String.format("相关链接%1$s",
                    i + ""));
            ++i;
        }
    }
}
