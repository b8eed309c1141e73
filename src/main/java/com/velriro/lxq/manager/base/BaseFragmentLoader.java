/*
 * Runnable posted by BaseFragment2.switchFragment 100 ms after a child fragment is shown; it calls
 * that fragment's onCancel if it implements ValueListener.
 */
package com.velriro.lxq.manager.base;

import android.support.v4.app.Fragment;

import com.velriro.lxq.manager.callback.ValueListener;

final class BaseFragmentLoader implements Runnable {
    final BaseFragment2 fragment2;
    final Fragment fragment;

    BaseFragmentLoader(BaseFragment2 fragment2, Fragment fragment) {
        this.fragment2 = fragment2;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment instanceof ValueListener) {
            ((ValueListener) fragment).onCancel();
        }
    }
}
