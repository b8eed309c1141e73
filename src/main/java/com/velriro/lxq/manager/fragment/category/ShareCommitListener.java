/*
 * Gathers the four share texts from ShopShareFragment when its commit button is pressed and posts
 * them to the save endpoint. The reply is handled by SaveShareCallback.
 */
package com.velriro.lxq.manager.fragment.category;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 分享文案提交按钮监听
 */
final class ShareCommitListener implements  View.OnClickListener{
    final ShopShareFragment fragment;
     ShareCommitListener(final ShopShareFragment fragment) {
        this.fragment = fragment;
    }
    /** button Listener 提交事件监听*/
    @Override
    public final void onClick(final View view) {
        ShopShareFragment f = fragment;
        List<Param> params = new ArrayList<>();
        // The shop id is always sent, even when all four boxes are empty.
        params.add(new Param("shopId","" + f.appContext.getShopId()));
        String shopShare = f.shopShareEdit.getText().toString();
        // Empty boxes are left out of the request entirely rather than sent as empty strings. For
        // example, filling only the shop and coupon boxes sends shopId, shopInfo and ticketText.
        if(!TextUtils.isEmpty(shopShare)) {
            params.add(new Param("shopInfo",shopShare));
        }
        String eventShare = f.eventShareEdit.getText().toString();
        if(!TextUtils.isEmpty(eventShare)) {
            params.add(new Param("eventText",eventShare));
        }
        String menuShare = f.goodsShareEdit.getText().toString();
        if(!TextUtils.isEmpty(menuShare)) {
            params.add(new Param("goodsText",menuShare));
        }
        String couponShare = f.couponShareEdit.getText().toString();
        if(!TextUtils.isEmpty(couponShare))  {
            params.add(new Param("ticketText",couponShare));
        }
        // SaveShareCallback dismisses this dialog on both error and response.
        fragment.showLoadingDialog(null);
        // The fragment is the request tag, so ShopShareFragment.onDestroy cancels a save that is
        // still running.
        OkHttpUtils.postAsyn("saveShopShareContent", new SaveShareCallback(fragment),params,GetResult.class,fragment);
    }
}
