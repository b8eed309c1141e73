package com.velriro.lxq.manager.fragment.contact;

import android.view.View;

/**
 * Empty-view tap clears loaded and re-runs onCancel, then shows the loading state.
 */
final class MemberRetryClickListener implements View.OnClickListener {
    final MemberContactFragment fragment;

    MemberRetryClickListener(MemberContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loaded = false;
        fragment.onCancel();
        fragment.refreshHelper.showLoading();
    }
}
