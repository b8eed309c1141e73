/*
 * Retry handler for the empty/error state view of CashPayListFragment. A click starts a new
 * refresh of the list and switches the same state view back to loading, or skips that second step
 * when no view was given.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class RetryClickListener implements View.OnClickListener {
        private final CashPayListFragment fragment;
        private final EmptyViewHelper stateView;

    RetryClickListener(CashPayListFragment cashPayListFragment, EmptyViewHelper emptyViewHelper) {
            this. fragment = cashPayListFragment;
            this.stateView = emptyViewHelper;
        }

        @Override
        public void onClick(View v) {
            this. fragment.autoRefresh();
            if (stateView != null) {
                stateView.showLoading();
            }
        }
    }
