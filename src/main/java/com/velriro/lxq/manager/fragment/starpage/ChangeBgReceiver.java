package com.velriro.lxq.manager.fragment.starpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new background was saved (signage_change_bg): the styles are loaded again, keeping the page
 * shown.
 */
final class ChangeBgReceiver extends BroadcastReceiver {
    final IndustryStyleFragment owner;

    ChangeBgReceiver(IndustryStyleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.loadStyles();
    }
}
