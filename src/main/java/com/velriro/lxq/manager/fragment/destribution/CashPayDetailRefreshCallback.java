/*
 * Handles the reply to a request made from DestributionCashPayDetailActivity. On a result code of
 * 1 it reads nothing from the body and only moves the activity to its next audit state. Any other
 * code passes the server message to showError.
 */
package com.velriro.lxq.manager.fragment.destribution;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class CashPayDetailRefreshCallback extends SimpleResultCallback {
        private final DestributionCashPayDetailActivity activity;

    CashPayDetailRefreshCallback(DestributionCashPayDetailActivity destributionCashPayDetailActivity) {
            this. activity = destributionCashPayDetailActivity;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            final GetResult result = (GetResult) response;
            if (result.getResultCode() == 1) {

                activity.advanceAuditState();
            } else {
                activity.showError(result.getResultMsg());
            }
        }


    }
