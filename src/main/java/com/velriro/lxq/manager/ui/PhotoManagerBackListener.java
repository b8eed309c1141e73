/*
 * Back button listener for the photo manager. While the current fragment is editing, it leaves
 * edit mode and calls getItem2 with 2. Otherwise it closes the activity.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class PhotoManagerBackListener implements View.OnClickListener {

    final PhotoManagerActivity photoManagerActivity;

    PhotoManagerBackListener(PhotoManagerActivity photoManagerActivity) {
        this.photoManagerActivity = photoManagerActivity;
    }

    @Override
    public final void onClick(View arg) {
        // currentFragment must implement PhotoToPictureActivity.EditableFragment, or this cast
        // throws.
        if (((PhotoToPictureActivity.EditableFragment) photoManagerActivity.currentFragment).isEditing()) {
            ((PhotoToPictureActivity.EditableFragment) photoManagerActivity.currentFragment).exitEditing();
            photoManagerActivity.getItem2(2);
        } else {
            photoManagerActivity.finish();
        }
    }
}
