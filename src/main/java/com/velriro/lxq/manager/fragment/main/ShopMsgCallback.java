package com.velriro.lxq.manager.fragment.main;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ShopMsgCallback extends SimpleResultCallback {

    final HomeFragment fragment;

    ShopMsgCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int method) {
        // Only a non-null result reaches updateShareContent; a null one leaves the fragment unchanged.
        if (result != null) {
            HomeFragment.updateShareContent(fragment, result);
        }
    }
}
