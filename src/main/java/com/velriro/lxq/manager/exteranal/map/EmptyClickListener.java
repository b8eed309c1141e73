/*
 * Click handler whose onClick does nothing, so a view that uses it takes clicks without any
 * effect.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final ViewUIBtn viewUi;

    EmptyClickListener(ViewUIBtn view) {
        viewUi = view;
    }

    public void onClick(View paramView) {
    }
}
