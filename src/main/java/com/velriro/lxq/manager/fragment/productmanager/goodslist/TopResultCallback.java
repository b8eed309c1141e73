/*
 * Moves the pinned activity to the top of the list once the pushActivityTop request succeeds;
 * otherwise it shows the server's message.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class TopResultCallback extends SimpleResultCallback {
    private final ZTEventListFragment fragment;

    TopResultCallback(ZTEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object tag, int code) {
        GetResult result = (GetResult) tag;
        if (result != null) {
            if (result.getResultCode() == 1) {
                ActivityBean topBean = fragment.adapter.getItem(fragment.selectedPosition);
                // Inserting a copy at index 0 shifts the original row down by one, so the original
                // is removed at selectedPosition + 1. For example, with selectedPosition 3 the
                // copy lands at 0 and the original, now at 4, is removed; with selectedPosition 0
                // the list order ends up unchanged.
                fragment.adapter.addItemData(topBean, 0, false);
                fragment.adapter.remove(fragment.selectedPosition +
                        1);
                fragment.showError("置顶成功");
            } else {
                fragment.showError(result.getResultMsg());
            }
        }
    }
}
