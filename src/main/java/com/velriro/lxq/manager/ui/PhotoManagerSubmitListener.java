/*
 * Submit click listener that calls getData2 on the photo manager's current fragment. That fragment
 * must implement ViewBinder, or the cast throws.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.callback.ViewBinder;

final class PhotoManagerSubmitListener implements View.OnClickListener {

    final PhotoManagerActivity photoManagerActivity;

    PhotoManagerSubmitListener(PhotoManagerActivity photoManagerActivity) {
        this.photoManagerActivity = photoManagerActivity;
    }

    @Override
    public final void onClick(View arg) {
        ((ViewBinder) photoManagerActivity.currentFragment).getData2();
    }
}
