/*
 * Coupon list fragment that requests order pages for the current shop and order state from
 * shop/actOrderList. It renders rows with CouponImageItem and saves an event close time when
 * loading more finishes.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.support.v7.widget.RecyclerView;

import com.velriro.lxq.manager.bean.OrderCloseBean;
import com.velriro.lxq.manager.bean.OrderCouponResult;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.CouponImageItem;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends CouponListFragment {
    @Override
    public final void loadPage(int who) {
        // With orderState -1 the call sends no request.
        if(orderState != -1) {
            List<OkHttpUtils.Param> paramList = new ArrayList<>();
            paramList.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
            paramList.add(new OkHttpUtils.Param("orderState", orderState + ""));
            // Page size is fixed at 20 and who is sent unchanged as pageNo, so loadPage(2) sends
            // pageNo=2 with pageSize=20.
            paramList.add(new OkHttpUtils.Param("pageSize", "20"));
            paramList.add(new OkHttpUtils.Param("pageNo", String.valueOf(who)));
            getListModel(OkHttpUtils.JoinLXQOrderURl("shop/actOrderList"), OrderCouponResult.class, paramList, callback, this);
        }
    }

    @Override
    protected final kale.adapter.a.a_2 createAdapter(RecyclerView.Adapter adapter) {
        return new CouponImageItem(adapter);
    }

    @Override
    public final void finishLoadMore() {
        OrderCloseBean.saveEventCloseTime();
    }

}
