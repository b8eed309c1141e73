/*
 * Handles the reply to a shelve request sent by requestStatusChange; the request code tells which
 * action it was. On success it shows a message and either removes the acted-on row or only changes
 * its tag, depending on the list's status. For put-up and take-down it also broadcasts a refresh.
 * On failure it shows the server's message, except for a put-up refused with -11, which opens the
 * edit hint dialog.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ShelveResultCallback2 extends SimpleResultCallback {
    private final CouponListFragment owner;

    ShelveResultCallback2(CouponListFragment couponListFragment) {

        this.owner = couponListFragment;
    }

    @Override
    public final void onSuccess(Object object, int requestCode) {
        GetResult param1 = (GetResult) object;
        if (param1 != null) {
            if (param1.getResultCode() == 1) {
                // Code 5006 gets the take-down message. Lists of status 302 and 304 remove the
                // row; every other list keeps it and switches its tag to 已下架.
                if (requestCode == 5006) {
                    owner.showError("下架成功");
                    //上架/下架列表中移除该券，其它列表只更新标签
                    if (owner.status == 302 || owner.status == 304) {
                        owner.adapter.remove(owner.position);
                        if (owner.adapter.getCount() <= 0) {
                            // Once the last row is gone, the empty view invites a tap to refresh.
                            owner.refreshLayout2.showMessage("暂无数据，点击刷新", 0);
                        }
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(
                                new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_coupon"));
                    } else {
                        owner.updateItemTag(owner.position, CouponAction.DOWN.getStatusCode(), "已下架",
                                R.drawable.bg_flag_nor);
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(
                                new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_coupon"));
                    }
                } else if (requestCode == 5005) {
                    owner.showError("上架成功");
                    // Code 5005 gets the put-up message. Only the 303 list keeps the row and
                    // changes its tag; every other list removes it.
                    if (owner.status == 303) {
                        //全部列表只更新标签
                        owner.updateItemTag(owner.position, CouponAction.UP.getStatusCode(),
                                "已上架", R.drawable.bg_flag_pre);
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(
                                new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_coupon"));
                    } else {
                        owner.adapter.remove(owner.position);
                        if (owner.adapter.getCount() <= 0) {
                            owner.refreshLayout2.showMessage("暂无数据，点击刷新", 0);
                        }
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(
                                new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_coupon"));
                    }
                } else if (requestCode == 5002) {
                    // Code 5002 removes the row in every list and sends no broadcast.
                    owner.showError("删除成功");
                    owner.adapter.remove(owner.position);
                    if (owner.adapter.getCount() <= 0) {
                        owner.refreshLayout2.showMessage("暂无数据，点击刷新", 0);
                    }
                }
            } else {
                // A put-up refused with -11 opens the edit hint dialog. Its confirm button reaches
                // onPositiveButtonClicked, which opens the editor for the selected coupon.
                if (requestCode == 5005
                        && param1.getResultCode() == -11) {
                    //上架拦截提示，需要编辑
                    owner.showMessageDialog(CouponAction.EDT.getDialogHintMsg(), CouponAction.EDT.getDialogCode());
                } else {
                    owner.showError(param1.getResultMsg());
                }
            }
        }
    }
}
