/*
 * Picks the fragment DestributionActivity shows from the shop's distribution status reply. With a
 * result code of 1, enable -1 shows the member fragment, enable 0 or 1 shows the list fragment,
 * and any other value leaves the screen as it is. A code other than 1 toasts the server message.
 */
package com.velriro.lxq.manager.fragment.destribution;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ShopStatusCallback extends SimpleResultCallback {
        private final DestributionActivity activity;

    ShopStatusCallback(DestributionActivity destributionActivity) {
            this. activity = destributionActivity;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            super.onSuccess(response, tag);
            final GetResult result = (GetResult) response;
            // A null response does nothing beyond the base class handling.
            if (null != result) {
                if (result.getResultCode() == 1) {
                    int enable = result.getResultObj().getEnable();
                    if (enable == -1) {
                        activity.showMemberFragment();
                    } else if (enable == 1 || enable == 0) {
                        activity.showListFragment();
                    }
                } else {
                    ToastUtils.show(activity.self, result.getResultMsg());
                }
            }
        }
    }
