/*
 * Closes the hosting activity when the back button on the moments title bar is tapped.
 */
package com.velriro.lxq.manager.fragment.main;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MomentsFragment fragment;

    BackClickListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.activity.finish();
    }
}
