/*
 * Receives the fetched coupon, keeps its JSON in the fragment's couponData and then fills the edit
 * form from it; a null result leaves the form untouched.
 */
package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 获取优惠券数据返回结果
 */
final class TicketFetchCallback extends SimpleResultCallback {
    final /* synthetic */ CouponEditFragment owner;

    TicketFetchCallback(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final void onResult(ResultObj result, int requestId) {
        if (result != null) {
            // couponData is stored before fillCouponData runs, so the fragment holds the same data
            // the form shows.
            this.owner.couponData = result.getJsonTicket();
            CouponEditFragment.fillCouponData(this.owner, this.owner.couponData);
        }
    }
}
