package com.velriro.lxq.manager.fragment.goodsedit;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class GoodsSaveCallback extends SimpleResultCallback {
    final GoodsEditFragment2 owner;

    GoodsSaveCallback(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    /**
     * The refresh broadcast is sent on every result, even a null one, so goods lists reload either
     * way.
     */
    @Override
    public final void onResult(ResultObj resultObj, int code) {
        LocalBroadcastManager.getInstance(this.owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_goods"));
        if(resultObj != null) {
            int id = resultObj.getGoodsId();
            // A new bean is made only when none exists. It takes the first photo, the typed name
            // and the shop id, so mainPhotos must not be empty here. An id below zero leaves the
            // bean untouched.
            if(id >= 0) {
                if(this.owner.commonBean == null) {
                    this.owner.commonBean = new Commonbean();
                    this.owner.commonBean.setPic(((PhotoBean) this.owner.mainPhotos
                            .get(0)).getLocalPhotoName());
                    this.owner.commonBean.setName(this.owner.nameEdit
                            .getText().toString());
                    this.owner.commonBean.setShopId("" + this.owner.appContext.getShopId());
                }
                this.owner.commonBean.setId(id);
            }

            // Committing online (上架) picks action 3, otherwise action 5.
            if(this.owner.type == 2
                    && this.owner.activity instanceof BeanActionListener) {
                BeanActionListener listener = (BeanActionListener)this.owner.activity;
                if(this.owner.commitOnline) {
                    listener.onBeanAction(3, this.owner.commonBean);
                    return;
                }

                listener.onBeanAction(5, this.owner.commonBean);
            }
        }
    }
}
