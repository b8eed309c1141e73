/*
 * Installed by TitleActivity.onCreate when a loading dialog exists after setup; cancelling that
 * dialog finishes the activity.
 */
package com.velriro.lxq.manager.base;

import android.content.DialogInterface;

final class TitleActivityCancelListener
    implements DialogInterface.OnCancelListener
{

    final TitleActivity activity;

    TitleActivityCancelListener(TitleActivity titleactivity)
    {
        activity = titleactivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
