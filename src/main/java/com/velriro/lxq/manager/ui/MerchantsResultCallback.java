/*
 * Passes the merchant Member from a non-null response to Uesr_message_Activity.showMember for
 * display.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class MerchantsResultCallback extends SimpleResultCallback {
    final Uesr_message_Activity activity;

    MerchantsResultCallback(Uesr_message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultObj resultObj, int tag) {
        if (resultObj != null) {
            // Only the response is checked for null; the Member goes to showMember as returned.
            Member merchantsBean = resultObj.getMerchants();
            Uesr_message_Activity.showMember(activity, merchantsBean);
        }
    }
}
