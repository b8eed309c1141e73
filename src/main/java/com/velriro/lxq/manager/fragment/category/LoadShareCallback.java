/*
 * Loads the saved share texts for the current shop and shows them in ShopShareFragment. The
 * fragment's loadData issues the GET request with this callback. Both outcomes end the fragment's
 * delayed refresh. On success, each non-empty text fills its edit box and the fragment then pushes
 * the boxes to the share module.
 */
package com.velriro.lxq.manager.fragment.category;

import com.velriro.lxq.manager.bean.CoustomShareBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * Holds the fragment strongly and writes straight into its package-private EditText fields, so
 * those views must exist when the response arrives.
 */
final class LoadShareCallback extends OkHttpUtils.ResultCallback {
    final ShopShareFragment fragment;
    LoadShareCallback(final ShopShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final Request request, final Exception ex) {
        // A failed request only ends the refresh indicator; the edit boxes keep whatever they
        // already hold.
        fragment.stopRefreshDelayed();
    }

    @Override
    public final void onResponse(final Object o) {
        ShopShareFragment f = fragment;
        // Ends the refresh before parsing, so the indicator stops even when the result is null or
        // parsing throws.
        f.stopRefreshDelayed();
        GetResult result = (GetResult) o;
        if(result != null){
            try {
                // A result code of 1 means success; any other code shows the server's own message.
                if (result.getResultCode() == 1) {
                    ResultObj resultObj = result.getResultObj();
                    if (resultObj != null) {
                        CoustomShareBean shopInfoResultBean = resultObj.getShopShareContent();
                        if(shopInfoResultBean != null){
                            String shopShare = shopInfoResultBean.getShopInfo();
                            // Blank server values are skipped, so a missing field leaves the
                            // user's current text or the layout default in place.
                            if(!CommonUtils.mUtils.isEmptys(shopShare)){
                                f.shopShareEdit.setText(shopShare);
                            }
                            String eventShare = shopInfoResultBean.getEvent();
                            if(!CommonUtils.mUtils.isEmptys(eventShare)){
                                f.eventShareEdit.setText(eventShare);
                            }
                            String couponShare = shopInfoResultBean.getTicket();
                            if(!CommonUtils.mUtils.isEmptys(couponShare)){
                                f.couponShareEdit.setText(couponShare);
                            }
                            String menuShare = shopInfoResultBean.getGoods();
                            if(!CommonUtils.mUtils.isEmptys(menuShare)){
                                f.goodsShareEdit.setText(menuShare);
                            }

                            // Runs only after all four boxes are filled, so the share module
                            // receives the merged texts rather than the raw server values.
                            f.share();//初始化分享 分享信息
                        }
                    }
                } else {
                    ToastUtils.show(f.context, result.getResultMsg());
                }
            } catch (Exception e) {
                // Catches only failures inside the try block; the cast just above sits outside it.
                f.showToast("数据获取失败，请稍后在试");
                e.printStackTrace();
            }
        }
    }
}
