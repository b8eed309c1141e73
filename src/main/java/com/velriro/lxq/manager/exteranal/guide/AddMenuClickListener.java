/*
 * Click handler for the add-menu guide's OK button. It takes the guide overlay off the frame that
 * show() recorded, but only while the menu image is visible.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.view.View;
import android.widget.ImageView;

final class AddMenuClickListener implements View.OnClickListener {
    final AddMenuGuide owner;
    final ImageView menuImage;
    AddMenuClickListener(AddMenuGuide owner, ImageView menuImage) {
        this.owner = owner;
        this.menuImage = menuImage;
    }

    @Override
    public void onClick(View v) {
        if (menuImage.getVisibility() == View.VISIBLE) {

            // owner.parent is assigned only in show(), so this click needs show() to have run
            // first.
            owner.parent.removeView(owner.view);
        }
    }
}
