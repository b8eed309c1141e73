/*
 * Handles the delete action of a swiped fan row. It logs the index and closes that row, then
 * reports the index to the adapter's fragment if it implements IndexListener.
 */
package com.velriro.lxq.manager.adapter;

import android.view.View;

import com.velriro.lxq.manager.callback.IndexListener;

final class MemberFansClickListener implements View.OnClickListener {
    final MemberManager_FansAdapter adapter;
    /**
     * Set from the position in fillValues when the row is bound, and never updated afterwards.
     */
    final int position;

    MemberFansClickListener(MemberManager_FansAdapter adapter, int position) {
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
