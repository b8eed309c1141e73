/*
 * Keeps AddActivityFragment2's prize section in step whenever a child view is added to or removed
 * from the watched group: it shows or hides addLinkTv and renumbers the labels in prizeLevelViews.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class PrizeLabelListener implements ViewGroup.OnHierarchyChangeListener {
    final AddActivityFragment2 owner;

    PrizeLabelListener(AddActivityFragment2 addActivityFragment2) {
        this.owner = addActivityFragment2;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        updateAddButton();
        updatePrizeLabels();
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        updateAddButton();
        updatePrizeLabels();
    }

    // Hides the add button once the prize limit is reached.
    private void updateAddButton() {
        // One child of linGroup is left out of the count, so with 7 children 6 - 6 is 0 and the
        // button hides, while with 6 children it shows.
        if (6 - (this.owner.linGroup.getChildCount() - 1) <= 0) {
            this.owner.addLinkTv.setVisibility(View.GONE);
        } else {
            this.owner.addLinkTv.setVisibility(View.VISIBLE);
        }
    }

    private void updatePrizeLabels() {
        int i = 1;
        for (TextView labelView : this.owner.prizeLevelViews) {
            // Labels are numbered from 1 in list order, and each number goes through
            // languageUtils.convert before filling the format.
            labelView.setText(String.format("%1$s等奖", new Object[]{this.owner.languageUtils.convert(String.valueOf(i))}));
            i++;
        }
    }
}
