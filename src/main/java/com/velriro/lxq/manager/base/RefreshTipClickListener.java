/*
 * Retries a load when the empty-list tip is clicked, pulling the fragment's list into refresh and
 * switching the tip view to its loading state. listView must already be set, as it is after
 * onCreateView.
 */
package com.velriro.lxq.manager.base;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RefreshTipClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    final EmptyViewHelper tipHelper;

    RefreshTipClickListener(BaseListFragment fragment, EmptyViewHelper tipHelper) {
        this.fragment = fragment;
        this.tipHelper = tipHelper;
    }

    @Override
    public final void onClick(View v) {
        fragment.listView.pull2RefreshManually();
        tipHelper.showLoading();
    }
}
