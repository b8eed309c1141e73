/*
 * Receives the invite code reply for DestributionInviteCodeActivity. A result code of 1 stores the
 * returned code on the activity and shows it, and any other code toasts the server message.
 */
package com.velriro.lxq.manager.fragment.destribution;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class InviteCodeCallback extends SimpleResultCallback {
        private final DestributionInviteCodeActivity activity;

    InviteCodeCallback(DestributionInviteCodeActivity destributionInviteCodeActivity) {
            this. activity = destributionInviteCodeActivity;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            super.onSuccess(response, tag);
            final GetResult result = (GetResult) response;
            // A null response does nothing beyond the base class handling.
            if (null != result) {
                if (result.getResultCode() == 1) {
                    // Kept on the activity because InviteShareListener fills share info only once
                    // code is non-null.
                    activity.code = result.getResultObj().getInviteCode();
                    activity.showInviteCode(activity.code);
                } else {
                    ToastUtils.show(activity.self, result.getResultMsg());
                }
            }
        }
    }
