/*
 * Opens the detail screen for a tapped push message, branching on the same msgType values as
 * OrderPushAdapter. Orders open a goods detail or a coupon/event detail activity depending on
 * goodType. Cash-outs open ShopManagerActivity with a BundleBean, and appointments open an
 * appointment search keyed by phone. Rows with a missing data object, or with a type or goodType
 * not handled here, open nothing.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.bean.OrderPushBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderCouponAndEventDetail_Activity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderGoodsDetail_Activity;
import com.velriro.lxq.manager.moudle.searchopt.SearchAppointMentActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class OrderPushItemClickListener implements AdapterView.OnItemClickListener {
    final OrderPushFragment owner;

    OrderPushItemClickListener(OrderPushFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the fragment's adapter by position, not from the parent
        // AdapterView.
        OrderPushBean bean = (OrderPushBean) owner.adapter.getItem(position);
        if (bean != null) {
            int msgType = bean.getMsgType();
            if (msgType == 1) {
                OrderBean order = bean.getOrder();
                if (order != null) {
                    int goodType = order.getGoodType();
                    // goodType 2 opens goods detail keyed by orderId; goodType 1 or 3 opens
                    // coupon/event detail keyed by orderNumber.
                    if (goodType == 2) {//商品
                        Intent intent = new Intent(owner.context, OrderGoodsDetail_Activity.class);
                        intent.putExtra("orderId", order.getOrderId());
                        owner.startActivity(intent);
                    } else if (goodType == 1 || goodType == 3) {//券/活动
                        Intent intent = new Intent(owner.context, OrderCouponAndEventDetail_Activity.class);
                        intent.putExtra("orderNumber", order.getOrderNumber());
                        owner.startActivity(intent);
                    }
                }
            } else if (msgType == 2) {
                BundleBean detailBundle = new BundleBean();
                // ShopManagerActivity gets the BundleBean under the "bean" extra; it carries type
                // 81, a title and the cash-out object.
                detailBundle.setType(81);
                detailBundle.setTitle("提现详情");
                detailBundle.setmBean(bean.getShopCashout());
                Intent intent = new Intent(owner.context, ShopManagerActivity.class);
                intent.putExtra("bean", detailBundle);
                owner.startActivity(intent);
            } else if (msgType == 3) {
                if (bean.getMemAppoint() != null) {
                    AppointMentItemBean entity = bean.getMemAppoint();
                    if (entity != null) {
                        Intent intent = new Intent(owner.context, SearchAppointMentActivity.class);
                        // The appointment search receives only the customer's phone, under the
                        // "phone" extra.
                        intent.putExtra("phone", entity.getTel());
                        owner.startActivity(intent);
                    }
                }
            }
        }
    }
}
