/*
 * Stores the thematic detail from a detail lookup on the red-envelope edit fragment and fills the
 * form with it.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 活动详情回调 —— 取得活动详情后显示
 */
final class ThematicDetailCallback extends SimpleResultCallback {

    final RedEnvelopeEditFragment fragment;

    ThematicDetailCallback(RedEnvelopeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj resultObj, int what) {
        // A null result object does nothing, and the what code is not checked.
        if (resultObj != null) {
            fragment.editingActivity = resultObj.getShopThematicDetail();
            RedEnvelopeEditFragment.fillDetail(fragment, fragment.editingActivity);
        }
    }
}
