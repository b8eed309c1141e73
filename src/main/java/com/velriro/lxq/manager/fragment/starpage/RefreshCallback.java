/*
 * Forwards the result of a style request to the owning fragment's onStylesLoaded; a null result is
 * dropped and nothing is called.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class RefreshCallback extends SimpleResultCallback {

    final IndustryStyleFragment owner;

    RefreshCallback(IndustryStyleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(ResultObj result, int requestCode) {
        if (result != null) {
            owner.onStylesLoaded(result);
        }
    }
}
