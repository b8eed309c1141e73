/*
 * Keeps the add-row link visible only while the fragment's row container holds fewer than ten
 * children, rechecking after each child is added or removed.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;
import android.view.ViewGroup;

final class ChildCountListener implements ViewGroup.OnHierarchyChangeListener {
    final AppointmentDetailFragment fragment;

    ChildCountListener(final AppointmentDetailFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onChildViewAdded(final View parent, final View child) {
        updateAddButton();
    }

    @Override
    public final void onChildViewRemoved(final View parent, final View child) {
        updateAddButton();
    }

    private void updateAddButton() {
        final int maxCount = 10;
        // Example: ten rows leave 0 slots, so the link is hidden; deleting one row shows it again.
        final int count = maxCount - fragment.itemContainer.getChildCount();
        if (count <= 0) {
            fragment.addText.setVisibility(View.GONE);
        } else {
            fragment.addText.setVisibility(View.VISIBLE);
        }
    }

}
