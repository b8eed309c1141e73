/*
 * Lets the user retry from the empty-state view of Make_Appointment_SearchResult: a tap starts the
 * activity's refresh and switches the helper to its loading indicator until the new response
 * arrives.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class SearchRetryClickListener implements View.OnClickListener {
    final EmptyViewHelper stateHelper;
    final Make_Appointment_SearchResult activity;

    SearchRetryClickListener(Make_Appointment_SearchResult activity, EmptyViewHelper paramEmptyViewHelper) {
        this.activity = activity;
        this.stateHelper = paramEmptyViewHelper;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.autoRefresh();
        this.stateHelper.showLoading();
    }
}
