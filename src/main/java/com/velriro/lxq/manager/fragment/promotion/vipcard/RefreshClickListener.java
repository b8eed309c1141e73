/*
 * Retries loading when CardUseFragment's empty view is tapped. It starts a manual pull refresh and
 * switches the empty view to its loading state.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final CardUseFragment owner;
    RefreshClickListener(CardUseFragment fragment){
        owner = fragment;
    }


    @Override
    public final void onClick(View v) {
        owner.listView.pull2RefreshManually();
        owner.loader.showLoading();
    }
}
