/*
 * Click handler that finishes the given TitleActivity.
 */
package com.velriro.lxq.manager.base;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{
    final TitleActivity activity;

    FinishClickListener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
