/*
 * Reacts to the reply from submitting a commission. Result code 1 calls the fragment's
 * returnToExtension, and a subclass override decides where to go from there. Other codes toast the
 * server message, and a null result is ignored.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class BrokerageSetCallback extends SimpleResultCallback {
    final BrokerageSetFragment owner ;
    BrokerageSetCallback(BrokerageSetFragment brokerageSetFragment) {
        owner=brokerageSetFragment;
    }

    @Override
    public final void onSuccess(Object o, int statusCode) {
        super.onSuccess(o, statusCode);
        GetResult result = (GetResult) o;
        if (result != null) {
            if (result.getResultCode() == 1) {
                owner.returnToExtension();
            } else {
                ToastUtils.show(owner.context, result.getResultMsg());
            }
        }
    }
}
