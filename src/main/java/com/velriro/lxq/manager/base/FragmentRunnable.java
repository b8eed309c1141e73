/*
 * Runnable that forwards a cancel to a fragment when that fragment implements ValueListener.
 * BaseFragment makes onCancel final and empty, so for its subclasses run has no effect.
 */
package com.velriro.lxq.manager.base;

import android.support.v4.app.Fragment;

import com.velriro.lxq.manager.callback.ValueListener;

final class FragmentRunnable implements Runnable {
    final BaseActivity3 owner;
    final Fragment fragment;

    FragmentRunnable(BaseActivity3 owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment instanceof ValueListener) {
            ((ValueListener) fragment).onCancel();
        }
    }
}
