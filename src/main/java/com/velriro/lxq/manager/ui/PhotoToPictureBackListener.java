/*
 * Back button listener for the photo-to-picture screen. While the current fragment is editing, the
 * first press only leaves edit mode and calls getItem2 with 2. A press when not editing closes the
 * activity.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class PhotoToPictureBackListener implements View.OnClickListener {

    final PhotoToPictureActivity photoToPictureActivity;

    PhotoToPictureBackListener(PhotoToPictureActivity photoToPictureActivity) {
        this.photoToPictureActivity = photoToPictureActivity;
    }

    @Override
    public final void onClick(View arg) {
        // currentFragment must implement EditableFragment, or this cast throws.
        if (((PhotoToPictureActivity.EditableFragment) photoToPictureActivity.currentFragment)
                .isEditing()) {
            ((PhotoToPictureActivity.EditableFragment) photoToPictureActivity.currentFragment)
                    .exitEditing();
            photoToPictureActivity.getItem2(2);
        } else {
            photoToPictureActivity.finish();
        }
    }
}
