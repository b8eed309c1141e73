/*
 * Click listener that finishes the DestributionActivity it was built with; that activity uses it
 * for its back button.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.view.View;

 final class FinishClickListener implements View.OnClickListener {
    final DestributionActivity owner;

    FinishClickListener(DestributionActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
