/*
 * Click listener that passes each tap to DestributionActivity.showHelp, which opens the help web
 * page.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.view.View;

 final class HelpClickListener implements View.OnClickListener {
    final DestributionActivity owner;

    HelpClickListener(DestributionActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        owner.showHelp();
    }
}
