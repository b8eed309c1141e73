/*
 * Installed by BaseActivity2.onCreate on a loading dialog created during setup; cancelling that
 * dialog finishes the activity.
 */
package com.velriro.lxq.manager.base;

import android.content.DialogInterface;

final class BaseActivityCancelListener
    implements DialogInterface.OnCancelListener
{

    final BaseActivity2 activity;

    BaseActivityCancelListener(BaseActivity2 baseactivity)
    {
        activity = baseactivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
