/*
 * Watches GoodsEditFragment2's link container and hides the add-link text once 5 links are
 * present. It counts one child less, because one child of the container is not a link. Adding and
 * removing a child both run the same check.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.view.ViewGroup;

 final class ChildCountShowListener implements ViewGroup.OnHierarchyChangeListener {

     final GoodsEditFragment2 owner;

    ChildCountShowListener(GoodsEditFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        updateVisibility();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        updateVisibility();
    }

    // at most 5 links; the container holds one extra non-link child
    private void updateVisibility() {
        // With 6 children there are 5 links, no slots are left and the text is hidden; with 5
        // children there are 4 links and it stays visible.
        int hasChild = owner.linkContainer.getChildCount() - 1;
        int remainCount = 5 - hasChild;
        if (remainCount <= 0) {
            owner.addLinkText.setVisibility(View.GONE);
        } else {
            owner.addLinkText.setVisibility(View.VISIBLE);
        }
    }
}
