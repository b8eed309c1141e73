/*
 * Passes a non-null result to the fragment's current share helper, which fills the title and state
 * views. pushTemplate is non-null here because onCancel only sends the request when it is set.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class PushResultCallback extends SimpleResultCallback{
    final PushContentFragment owner;

    PushResultCallback(final PushContentFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onResult(ResultObj obj, int reqId) {
        if (obj != null) {
            owner.pushTemplate.bindResult(obj,owner.titleText,owner.stateText);
        }
    }

}
