/*
 * Handles the delete action of a swiped sign-in row. It logs the index and closes that row, then
 * hands the index to the adapter's fragment when it is an IndexListener.
 */
package com.velriro.lxq.manager.adapter;

import android.view.View;

import com.velriro.lxq.manager.callback.IndexListener;

final class MemberSignClickListener implements View.OnClickListener {
    final MemberManager_SignAdapter adapter;
    /**
     * Captured when the listener is built in fillValues, so it is the row's index at bind time.
     */
    final int position;

    MemberSignClickListener(MemberManager_SignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final void onClick0(View v) {
        this.adapter.printl("pos---" + this.position);
        this.adapter.closeItem(this.position);
        if (this.adapter.mFragment != null && adapter.mFragment instanceof IndexListener) {
            ((IndexListener) adapter.mFragment).onIndexChanged(this.position);
        }
    }

    @Override
    public final void onClick(View v) {
        this.onClick0(v);
    }
}
