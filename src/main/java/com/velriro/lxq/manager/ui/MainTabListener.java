/*
 * Click listener that hands the tab host to setCurrTab on the main activity. While
 * MAIN_FRAGMENT_HINT is true, the click does nothing.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class MainTabListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!mainActivity.MAIN_FRAGMENT_HINT) {
            mainActivity.setCurrTab(mainActivity.tabHost);
        }
    }
}
