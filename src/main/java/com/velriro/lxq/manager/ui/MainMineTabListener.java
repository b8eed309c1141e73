/*
 * Click listener that switches the main tab host to tab 3. While MAIN_FRAGMENT_HINT is true, the
 * click does nothing.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class MainMineTabListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainMineTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!mainActivity.MAIN_FRAGMENT_HINT) {
            mainActivity.tabHost.setCurrentTab(3);
        }
    }
}
