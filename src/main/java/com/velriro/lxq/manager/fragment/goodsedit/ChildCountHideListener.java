/*
 * Watches GoodsEditFragment2's price-type container and hides the add-price-type text when the
 * container holds 10 or more children. It shows the text again when the count drops below 10.
 * Adding and removing a child both run the same check.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.view.ViewGroup;

 final class ChildCountHideListener implements ViewGroup.OnHierarchyChangeListener {

     final GoodsEditFragment2 owner;

    ChildCountHideListener(GoodsEditFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        updateLimitVisibility();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        updateLimitVisibility();
    }

    // at most 10 price types can be added
    private void updateLimitVisibility() {
        int hasChild = owner.priceTypeContainer.getChildCount();
        // With 9 children, 1 slot is left and the text stays visible; with 10, none are left and
        // it is hidden.
        int remainCount = 10 - hasChild;
        if (remainCount <= 0) {
            owner.addPriceTypeText.setVisibility(View.GONE);
        } else {
            owner.addPriceTypeText.setVisibility(View.VISIBLE);
        }
    }
}
