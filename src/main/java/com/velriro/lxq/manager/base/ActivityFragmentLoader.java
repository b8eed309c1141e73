/*
 * Runnable that calls onCancel on the held fragment if it implements ValueListener;
 * BaseActivity3.switchFragment posts it 100 ms after showing a fragment.
 */
package com.velriro.lxq.manager.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velriro.lxq.manager.callback.ValueListener;

final class ActivityFragmentLoader implements Runnable {
    final FragmentActivity activity;
    final Fragment fragment;

    ActivityFragmentLoader(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Fragments that are not ValueListeners are left alone, so running this has no effect for
        // them.
        if (fragment instanceof ValueListener) {
            ((ValueListener) fragment).onCancel();
        }
    }
}
