/*
 * Runnable that passes a path to a fragment as a string value, but only when that fragment
 * implements ValueListener; for any other fragment, running it does nothing.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.support.v4.app.Fragment;

import com.velriro.lxq.manager.callback.ValueListener;

final class FragmentPathTask implements Runnable {
    final Fragment fragment;
    final String path;
    final PhotoCropAcrivity activity;

    FragmentPathTask(PhotoCropAcrivity activity,Fragment fragment,String path) {
        this.activity = activity;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        if (fragment instanceof ValueListener) {
            ((ValueListener)fragment).onStringValue(path);
        }
    }
}
