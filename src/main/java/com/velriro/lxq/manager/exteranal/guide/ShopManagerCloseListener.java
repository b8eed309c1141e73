/*
 * Click handler for the shop-manager guide's OK button. It removes the guide view from the parent
 * set by show().
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.view.View;

final class ShopManagerCloseListener implements View.OnClickListener {
    final ShopManagerGuide owner;
    ShopManagerCloseListener(ShopManagerGuide owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.parent.removeView(owner.view);
    }
}
