/*
 * Handles a successful save: confirms it with a toast, empties the pending deleted ids so they are
 * not sent again, clears the delete icon list and reloads the setup without a spinner.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class SaveCallback extends SimpleResultCallback {

    final AppointmentDetailFragment fragment;

    SaveCallback(final AppointmentDetailFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onResult(final ResultObj data, final int statusCode) {
        ToastUtils.showToast(fragment.context, "保存成功");
        if (fragment.deletedIds != null && fragment.deletedIds.length() > 0) {
            fragment.deletedIds.setLength(0);
        }
        if (fragment.itemDeleteViews != null && fragment.itemDeleteViews.size() > 0) {
            fragment.itemDeleteViews.clear();
        }
        fragment.loadDetail(false);
    }

}
