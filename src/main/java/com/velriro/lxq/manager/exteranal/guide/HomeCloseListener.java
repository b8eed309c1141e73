/*
 * Click handler for the home guide's OK button. It removes the guide view from owner.parent, which
 * must already be assigned.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.view.View;

final class HomeCloseListener implements View.OnClickListener {
    final HomeGuide owner;
    HomeCloseListener(HomeGuide owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.parent.removeView(owner.view);
    }
}
