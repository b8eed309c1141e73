/*
 * Lets the user retry from the empty view: a tap starts the fragment's autoRefresh and switches
 * the EmptyViewHelper it was registered on in initViews to its loading state.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RefreshClickListener implements View.OnClickListener {
    final ZTEventListFragment fragment;
    final EmptyViewHelper refreshHelper;

    RefreshClickListener(ZTEventListFragment fragment, EmptyViewHelper refreshHelper) {
        this.fragment = fragment;
        this.refreshHelper = refreshHelper;
    }

    @Override
    public void onClick(View v) {
        fragment.autoRefresh();
        refreshHelper.showLoading();
    }
}
