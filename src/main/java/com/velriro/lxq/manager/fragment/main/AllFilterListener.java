/*
 * Shows the first moments tab and closes the filter popup when the popup's all button is tapped;
 * PopupOpenListener attaches this listener to that button.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.View;

final class AllFilterListener implements View.OnClickListener {
    final MomentsFragment fragment;

    AllFilterListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // If this filter is already active, the tab swap is skipped, but the popup below is still
        // closed.
        if (fragment.filter != MomentsFragment.MomentsFilter.MOMENTS_ALL) {
            fragment.filter = MomentsFragment.MomentsFilter.MOMENTS_ALL;
            fragment.previousFragment = fragment.currentFragment;
            // Index 0 holds the tab built for MOMENTS_ALL in MomentsFragment.initEvent.
            fragment.currentFragment = fragment.tabFragments[0];
            fragment.switchFragment(fragment.currentFragment, fragment.previousFragment);
            fragment.titleView.setText("圈子");
        }

        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            // Nulling the field makes the next title tap build a fresh popup.
            fragment.popupWindow = null;
        }
    }
}
