/*
 * Closes TagMapFagmentActivity when its back control is clicked, without setting a result.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;

final class TagMapBackListener implements View.OnClickListener {
    final TagMapFagmentActivity activity;

    TagMapBackListener(TagMapFagmentActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
