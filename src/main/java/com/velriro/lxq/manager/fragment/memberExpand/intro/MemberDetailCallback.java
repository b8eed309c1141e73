/*
 * Delivers the promotion detail reply to MemberExpandFragment. Code 1 passes the result object to
 * showInfo, and any other code passes the message to showError. The base onSuccess is not called
 * here.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class MemberDetailCallback extends SimpleResultCallback {
    final   MemberExpandFragment owner ;
    MemberDetailCallback(MemberExpandFragment memberExpandFragment) {
        owner=memberExpandFragment;
    }

    @Override
    public final void onSuccess(Object o, int statusCode) {
        GetResult result = (GetResult) o;
        if (result.getResultCode() == 1) {
            owner.showInfo(result.getResultObj());
        } else {
           owner.showError(result.getResultMsg());
        }
    }
}
