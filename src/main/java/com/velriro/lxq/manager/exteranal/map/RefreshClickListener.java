/*
 * Relocates on demand: shows the loading dialog again and reruns startLocation, which asks for a
 * single new location fix.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private final ViewUIBtn viewUi;

    RefreshClickListener(ViewUIBtn viewUi) {
        this.viewUi = viewUi;
    }

    @Override
    public void onClick(View v) {
        viewUi.mAct.loadingDialog.show();
        viewUi.mAct.startLocation();
    }
}
