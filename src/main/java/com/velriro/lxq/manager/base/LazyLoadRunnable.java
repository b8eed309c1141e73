/*
 * Posted 100 ms after a switchFragment call shows a fragment. A fragment that implements
 * ValueListener gets onCancel, which in RefreshFragment loads page 0 once; any other fragment is
 * left untouched.
 */
package com.velriro.lxq.manager.base;

import android.support.v4.app.Fragment;

import com.velriro.lxq.manager.callback.ValueListener;

final class LazyLoadRunnable
    implements Runnable
{

    final BaseActivity2 activity;
    final Fragment fragment;

    LazyLoadRunnable(BaseActivity2 baseactivity, Fragment fragment1)
    {
        activity = baseactivity;
        fragment = fragment1;
    }

    @Override
    public final void run()
    {
        if (fragment instanceof ValueListener)
        {
            ((ValueListener)fragment).onCancel();
            return;
        } else
        {
            return;
        }
    }
}
