/*
 * Passes a non-null template-list response to StarPageFragment2.handleStartList. A null result is
 * dropped, leaving the pager as it was.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class StarListCallback extends SimpleResultCallback {
    private final StarPageFragment2 owner;

    StarListCallback(StarPageFragment2 fragment2) {
        this.owner = fragment2;
    }

    @Override
    public void onResult(ResultObj result, int code) {
        if (result != null) {
            owner.handleStartList(result);
        }
    }
}
