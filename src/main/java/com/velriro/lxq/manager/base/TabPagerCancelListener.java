/*
 * Installed by TabPagerActivity.onCreate when a loading dialog exists after setup; cancelling that
 * dialog finishes the activity.
 */
package com.velriro.lxq.manager.base;

import android.content.DialogInterface;

final class TabPagerCancelListener
    implements DialogInterface.OnCancelListener
{

    final TabPagerActivity activity;

    TabPagerCancelListener(TabPagerActivity tabpageractivity)
    {
        activity = tabpageractivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
