/*
 * Handles the reply to a coupon save for CouponEditFragment. It always broadcasts a shop-coupon
 * refresh first. For a non-null result it then writes the returned ticket id onto the fragment's
 * couponToSave and hands that bean to the host activity when the activity implements
 * BeanActionListener.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 保存返回结果回调类
 */
final class CouponSaveCallback extends SimpleResultCallback {
    final /* synthetic */ CouponEditFragment owner;

    CouponSaveCallback(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final void onResult(ResultObj result, int requestId) {
        // The refresh broadcast goes out before the null check, so receivers refresh even when the
        // save returned nothing.
        LocalBroadcastManager.getInstance(this.owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_coupon"));
        if (result != null) {
            int couponId = result.getTicketId();
            if (couponId >= 0) {
                // A missing bean is rebuilt only from the main photo name, the title text and the
                // shop id; a negative id skips this step, so the listener can then receive null.
                if (this.owner.couponToSave == null) {
                    this.owner.couponToSave = new CouponBean();
                    this.owner.couponToSave.setPicture(this.owner.mainPhoto.getLocalPhotoName());
                    this.owner.couponToSave.setSubject(this.owner.titleEdit.getText().toString());
                    this.owner.couponToSave.setShopid(this.owner.appContext.getShopId());
                }
                this.owner.couponToSave.setCouponid(couponId);
            }
            if (this.owner.activity instanceof BeanActionListener) {
                ((BeanActionListener) this.owner.activity).onBeanAction(4, this.owner.couponToSave);
            }
        }
    }
}
