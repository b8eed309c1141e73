/*
 * Submit click listener that calls getData2 on the photo-to-picture screen's current fragment.
 * That fragment must implement ViewBinder, or the cast throws.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class PhotoToPictureSubmitListener implements View.OnClickListener {

    final PhotoToPictureActivity photoToPictureActivity;

    PhotoToPictureSubmitListener(PhotoToPictureActivity photoToPictureActivity) {
        this.photoToPictureActivity = photoToPictureActivity;
    }

    @Override
    public final void onClick(View arg) {
        ((ViewBinder) photoToPictureActivity.currentFragment).getData2();
    }
}
