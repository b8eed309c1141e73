/*
 * Handles the reply to an order-code lookup; OrderCheckFragment uses it for goodType 2, whose
 * replies are parsed as OrderGoodCheckResult. Like CouponQueryCallback, it branches on the
 * fragment's goodType read when the reply arrives. A successful goods order's action code picks
 * between the result screen and a failure dialog, and coupon types go to handleCoupon. Here the
 * not-found dialog is tied to result code 11, other failure codes show the server message, and a
 * null reply is ignored.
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

final class GoodsQueryCallback extends
        SimpleResultCallback {
    final OrderCheckFragment fragment;

    GoodsQueryCallback(OrderCheckFragment paramOrderCheckFragment) {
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
                    if (fragment.goodType == 1) {
                        // This cast holds only if the reply was parsed as OrderCouponResult, which
                        // verifyCode does for goodType 1, not when it sends goodsCallback.
                        OrderCouponBean coupon = ((OrderCouponResult.OrderResultObj) localResultObj).getGoodsOrder();
                        if (coupon != null) {
                            fragment.handleCoupon(coupon);
                        }
                    } else if (fragment.goodType == 2) {
                        OrderGoodsBean localOrderGoodsBean = ((OrderGoodCheckResult.OrderResultObj) localResultObj).getGoodsOrder();
                        // Action codes 1 and 2 open OrderCheck_GoodsResultActivity. 4 and 10 mean
                        // already verified, 5 to 8 mean a refund, and 3 means unpaid. 9, -1 and
                        // any unlisted code are shown as cancelled.
                        int state = OrderGoodsItem.OrderStateMapper.getActionCode(localOrderGoodsBean);
                        if (state == 1 || state == 2) {
                            Intent localIntent1 = new Intent(fragment.context, OrderCheck_GoodsResultActivity.class);
                            if (localOrderGoodsBean != null) {
                                localIntent1.putExtra("bean", localOrderGoodsBean);
                            }
                            // The result screen is started from the fragment, so its result would
                            // come back to the fragment rather than the host activity.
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
                        // For goodType 3 the coupon order is read from getData instead of
                        // getGoodsOrder.
                        OrderCouponBean coupon = ((OrderCouponResult.OrderResultObj) localResultObj).getData();
                        if (coupon != null) {
                            fragment.handleCoupon(coupon);
                        }
                    }
                }
            } else if (i == 11) {
                // Result code 11 is treated as no order matching the code; result code 0 falls to
                // the server-message branch here.
                fragment.showFailDialog("未查询到该订单");
            } else {
                fragment.showError(localGetResult.getResultMsg());
            }
        }
    }
}
