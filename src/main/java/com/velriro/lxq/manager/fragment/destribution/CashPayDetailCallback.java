/*
 * Handles the reply to the cash payout detail request for DestributionCashPayDetailActivity. A
 * result code of 1 binds the returned branch cashout info into the activity. Any other code passes
 * the server message to showError.
 */
package com.velriro.lxq.manager.fragment.destribution;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class CashPayDetailCallback extends SimpleResultCallback {
        private final DestributionCashPayDetailActivity activity;

    CashPayDetailCallback(DestributionCashPayDetailActivity destributionCashPayDetailActivity) {
            this. activity = destributionCashPayDetailActivity;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            final GetResult result = (GetResult) response;
            if (result.getResultCode() == 1) {
                activity.bindMember(result.getResultObj().getBranchCashoutInfo());
            } else {
                activity.showError(result.getResultMsg());
            }
        }


    }
