/*
 * Shows the third moments tab, the one built for MOMENTS_ME_RELEASE, when its popup button is
 * tapped. It then sets the title from a string resource and closes the popup.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.View;

import com.shop.manager.R;

final class MyReleaseFilterListener implements View.OnClickListener {
    final MomentsFragment fragment;

    MyReleaseFilterListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Choosing the filter that is already active skips the swap, but the popup is still closed
        // below.
        if (fragment.filter != MomentsFragment.MomentsFilter.MOMENTS_ME_RELEASE) {
            fragment.filter = MomentsFragment.MomentsFilter.MOMENTS_ME_RELEASE;
            fragment.previousFragment = fragment.currentFragment;
            fragment.currentFragment = fragment.tabFragments[2];
            fragment.switchFragment(fragment.currentFragment, fragment.previousFragment);
            fragment.titleView.setText(fragment.resources.getString(R.string.moment_meRelease));
        }

        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            // Cleared so that the next title tap inflates a new popup.
            fragment.popupWindow = null;
        }
    }
}
