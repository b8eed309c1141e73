/*
 * Shows the second moments tab, the one built for MOMENTS_WITH_ME, when its popup button is
 * tapped. It then sets the title from a string resource and closes the popup.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.View;

import com.shop.manager.R;

final class WithMeFilterListener implements View.OnClickListener {
    final MomentsFragment fragment;

    WithMeFilterListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Choosing the filter that is already active skips the swap, but the popup is still closed
        // below.
        if (fragment.filter != MomentsFragment.MomentsFilter.MOMENTS_WITH_ME) {
            fragment.filter = MomentsFragment.MomentsFilter.MOMENTS_WITH_ME;
            fragment.previousFragment = fragment.currentFragment;
            // Index 1 holds the tab built for MOMENTS_WITH_ME in initEvent.
            fragment.currentFragment = fragment.tabFragments[1];
            fragment.switchFragment(fragment.currentFragment, fragment.previousFragment);
            fragment.titleView.setText(fragment.resources.getString(R.string.moment_withMe));
        }

        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            // Cleared so that the next title tap inflates a new popup.
            fragment.popupWindow = null;
        }
    }
}
