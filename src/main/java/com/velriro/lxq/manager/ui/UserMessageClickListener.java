/*
 * Click listener that passes the activity straight to the static commitInfo, with no checks of its
 * own.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class UserMessageClickListener implements View.OnClickListener {
    final Uesr_message_Activity activity;

    UserMessageClickListener(Uesr_message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The commit button sends the edited merchant info.
        Uesr_message_Activity.commitInfo(activity);
    }
}
