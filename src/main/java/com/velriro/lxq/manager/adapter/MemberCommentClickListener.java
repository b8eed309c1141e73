/*
 * Handles the delete action of a swiped comment row. It logs the position and closes the swiped
 * row, then passes the index to the adapter's fragment when that fragment implements
 * IndexListener.
 */
package com.velriro.lxq.manager.adapter;

import android.view.View;

import com.velriro.lxq.manager.callback.IndexListener;

final class MemberCommentClickListener implements View.OnClickListener {
    final MemberManager_CommentAdapter adapter;
    /**
     * Fixed at construction, so it is the index the row had when this listener was created, not
     * when it is clicked.
     */
    final int position;

    MemberCommentClickListener(MemberManager_CommentAdapter adapter, int position) {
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
