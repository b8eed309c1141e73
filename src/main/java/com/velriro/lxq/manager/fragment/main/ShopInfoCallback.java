/*
 * Handles the shop info response for HomeFragment. It passes the result to LoginHelper even when
 * it is null. For a non-null result it hands the view update to ShopInfoUiRunnable on the UI
 * thread.
 */
package com.velriro.lxq.manager.fragment.main;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.LoginHelper;

final class ShopInfoCallback extends SimpleResultCallback {

    final HomeFragment fragment;

    ShopInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int method) {
        LoginHelper.mHelp.saveShopMsg(result, fragment.context, fragment.appContext);
        if (result != null) {
            // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
            // posts it there, since the runnable updates views.
            fragment.activity.runOnUiThread(new ShopInfoUiRunnable(this, result));
        }
    }
}
