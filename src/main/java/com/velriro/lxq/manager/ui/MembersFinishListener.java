/*
 * Click listener that closes the members manager activity it was built with by calling finish on
 * it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class MembersFinishListener implements View.OnClickListener {

    final MembersManagerActivity membersActivity;

    MembersFinishListener(MembersManagerActivity membersActivity) {
        this.membersActivity = membersActivity;
    }

    @Override
    public final void onClick(View view) {
        membersActivity.finish();
    }
}
