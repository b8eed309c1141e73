/*
 * Hands the account info reply to CashPayListFragment2. On a result code of 1 the whole result
 * object goes to showSummary, and otherwise the server message goes to showError.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class AccountInfoCallback extends SimpleResultCallback {
        private final CashPayListFragment2 owner;

    AccountInfoCallback(CashPayListFragment2 cashPayListFragment) {
            this. owner = cashPayListFragment;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            final GetResult result = (GetResult) response;
            if (result.getResultCode() == 1) {

                this. owner.showSummary(result.getResultObj());
            } else {
                this. owner.showError(result.getResultMsg());
            }
        }
    }
