/*
 * Applies the outcome of the shelveActivity request sent by
 * ZTEventListFragment.submitStatusChange, whose handler code was passed to postModelWithCode. On
 * success it shows a message and, depending on the list type, either removes the row at the
 * fragment's selectedPosition or rewrites that row's status tag in place. For take-down and put-up
 * it also broadcasts the shared refresh action, so every registered list reloads or redraws. On
 * failure it shows the server's message, except one case that offers to open the editor.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.AuditAction;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ShelveResultCallback extends SimpleResultCallback {
    private final ZTEventListFragment fragment;

    ShelveResultCallback(ZTEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object tag, int code) {
        GetResult result = (GetResult) tag;
        if (result != null) {
            if (result.getResultCode() == 1) {
                // Every branch relies on selectedPosition still indexing the row that was tapped
                // before the request was sent.
                if (code == 5006) {
                    fragment.showError("下架成功");
                    // Lists of type 302 or 304 lose the row, and the empty message appears once
                    // none remain. Any other type keeps the row and rewrites its tag to the DOWN
                    // status through updateStatusTag.
                    if (fragment.type == 302 ||
                            fragment.type == 304) {
                        fragment.adapter.remove(fragment.selectedPosition);
                        if (fragment.adapter.getCount() <= 0)
                            fragment.refreshHelper.showMessage("暂无数据，点击刷新", 0);
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent"));
                    } else {
                        fragment.updateStatusTag(fragment.selectedPosition,
                                AuditAction.DOWN.getStatusCode(), "已下架", R.drawable.bg_flag_nor);
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent"));
                    }
                } else if (code == 5005) {
                    fragment.showError("上架成功");
                    // Only type 303, the list loadPage requests without a status filter, keeps the
                    // row and shows the UP tag; every other type removes it.
                    if (fragment.type == 303) {
                        fragment.updateStatusTag(fragment.selectedPosition,
                                AuditAction.UP.getStatusCode(), "已上架", R.drawable.bg_flag_pre);
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent"));
                    } else {
                        fragment.adapter.remove(fragment.selectedPosition);
                        if (fragment.adapter.getCount() <= 0)
                            fragment.refreshHelper.showMessage("暂无数据，点击刷新", 0);
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent"));
                    }
                } else if (code == 5002) {
                    // A deletion removes the row in every list type but sends no refresh
                    // broadcast.
                    fragment.showError("删除成功");
                    fragment.adapter.remove(fragment.selectedPosition);
                    if (fragment.adapter.getCount() <= 0)
                        fragment.refreshHelper.showMessage("暂无数据，点击刷新", 0);
                }
            } else {
                if (code == 5005) {
                    // Result code -11 on the 5005 request opens a confirmation with the EDT dialog
                    // code. Confirming it makes onPositiveButtonClicked open the editor for the
                    // selected activity.
                    if (result.getResultCode() == -11) {
                        fragment.showConfirmDialog(fragment.getString(R.string.hint_shelve_yxevent_fail),
                                CouponAction.EDT.getDialogCode());
                    } else {
                        fragment.showError(result.getResultMsg());
                    }
                } else {
                    fragment.showError(result.getResultMsg());
                }
            }
        }
    }
}
