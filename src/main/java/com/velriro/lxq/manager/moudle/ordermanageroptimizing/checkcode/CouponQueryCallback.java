/*
 * Handles the server reply to an order-code lookup started by OrderCheckFragment. It decides what
 * to show from the fragment's goodType as it stands when the reply arrives. A result code of 1
 * with a result object is cast to the bean type matching goodType: types 1 and 3 pass the coupon
 * order to handleCoupon, and type 2 uses the goods order's action code to open the result screen
 * or show a failure dialog. Code 0 shows a not-found dialog, any other code shows the server
 * message, and a null reply does nothing.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.bean.OrderCouponResult;
import com.velriro.lxq.manager.bean.OrderGoodCheckResult;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.OrderGoodsItem;

import android.content.Intent;

final class CouponQueryCallback extends
        SimpleResultCallback {
    final OrderCheckFragment fragment;

    CouponQueryCallback(OrderCheckFragment paramOrderCheckFragment) {
        fragment = paramOrderCheckFragment;
    }

    @Override
    public final void onSuccess(Object paramObject, int paramInt) {
        GetResult localGetResult = (GetResult) paramObject;

        if (localGetResult != null) {
            int i = localGetResult.getResultCode();
            if (i == 1) {
                ResultObj localResultObj = localGetResult.getResultObj();
                if (localResultObj != null) {
                    // Each branch's cast must match the response class verifyCode asked for with
                    // the same goodType: OrderCouponResult for 1 and 3, OrderGoodCheckResult for
                    // 2.
                    if (fragment.goodType == 1) {
                        // 判断优惠券的状态
                        OrderCouponBean localOrderCouponBean = ((OrderCouponResult.OrderResultObj) localResultObj).getGoodsOrder();
                        // handleCoupon turns the coupon state into either the coupon result screen
                        // or a failure dialog; a null coupon order shows nothing.
                        if (localOrderCouponBean != null) {
                            fragment.handleCoupon(localOrderCouponBean);
                        }
                    } else if (fragment.goodType == 2) {
                        OrderGoodsBean localOrderGoodsBean = ((OrderGoodCheckResult.OrderResultObj) localResultObj).getGoodsOrder();
                        // Only action codes 1 and 2 open the goods result screen. The other
                        // branches pick a failure message, and any code not listed is shown as
                        // cancelled, the same as 9 and -1.
                        int state = OrderGoodsItem.OrderStateMapper.getActionCode(localOrderGoodsBean);
                        if (state == 1 || state == 2) {
                            Intent localIntent1 = new Intent(fragment.context, OrderCheck_GoodsResultActivity.class);
                            if (localOrderGoodsBean != null) {
                                // The order travels under the extra key "bean" and is left out
                                // when null, so the screen still opens without it.
                                localIntent1.putExtra("bean", localOrderGoodsBean);
                            }
                            fragment.startActivity(localIntent1);
                        } else if (state == 4 || state == 10) {
                            fragment.showFailDialog("该订单已经验证过了");
                        } else if (state == 5 || state == 6
                                || state == 7 || state == 8) {
                            fragment.showFailDialog("该订单为退款订单,不可进行验证");
                        } else if (state == 9 || state == -1) {
                            fragment.showFailDialog("该订单已取消");
                        } else if (state == 3) {// 未付款
                            fragment.showFailDialog("该订单未付款,不可进行验证");
                        } else {
                            fragment.showFailDialog("该订单已取消");
                        }
                    } else if (fragment.goodType == 3) {
                        // 判断优惠券的状态
                        OrderCouponBean localOrderCouponBean = ((OrderCouponResult.OrderResultObj) localResultObj).getData();
                        // For goodType 3 the coupon order comes from getData rather than
                        // getGoodsOrder, on the same OrderResultObj type.
                        if (localOrderCouponBean != null) {
                            fragment.handleCoupon(localOrderCouponBean);
                        }
                    }
                }
            } else if (i == 0) {
                // A result code of 0 is treated here as no order matching the code.
                fragment.showFailDialog("未查询到该订单");
            } else {
                // Any result code other than 1 or 0 falls through to the server's own message.
                fragment.showError(localGetResult.getResultMsg());
            }
        }
    }
}
