/*
 * Closes the MapActivity by calling finish when the title-bar back button is clicked.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MapActivity activity;

    BackClickListener(MapActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
