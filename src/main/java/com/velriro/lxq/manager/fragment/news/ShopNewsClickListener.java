/*
 * Handles clicks in the notice list's empty view: btn_to opens the add-notice screen, and any
 * other id starts a manual pull-to-refresh and shows the loading state.
 */
package com.velriro.lxq.manager.fragment.news;

import android.view.View;

import com.shop.manager.R;

final class ShopNewsClickListener implements View.OnClickListener {
    final ShopNewsFragment fragment;

    ShopNewsClickListener(ShopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to:
                fragment.openAddNotice();
                break;
            default:
                fragment.listView.pull2RefreshManually();
                fragment.emptyView.showLoading();
                break;
        }
    }
}
