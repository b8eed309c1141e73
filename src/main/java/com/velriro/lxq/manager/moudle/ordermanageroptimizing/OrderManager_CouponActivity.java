/*
 * Reuses the goods order list screen for coupon orders by overriding its hooks: five coupon tab
 * titles, CouponListFragment pages, the coupon header, search history with type 1 and the check
 * screen with BundleBean type 1.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.content.Intent;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon.CouponListFragment;
import com.velriro.lxq.manager.moudle.searchopt.SearchOrderHistoryActivity;

public class OrderManager_CouponActivity extends OrderManager_GoodsActivity {

    @Override
    protected final String[] getTabTitles(){
        // These titles pair in order with tab types 1 to 5 in the parent's bindAdapter, so the
        // first tab gets type 1 and the last gets type 5.
        return new String[]{"未使用", "未获取", "已使用", "退款","无效"};
    }

    @Override
    protected final Class<?> getTabFragmentClass() {
        return CouponListFragment.class;
    }

    @Override
    protected final void openSearchHistory() {
        Intent intent = new Intent(this, SearchOrderHistoryActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    protected final void openCheckCode() {

        Intent intent = new Intent(this, OrderCheckManagerActivity.class);
        BundleBean bundle = new BundleBean();
        bundle.setType(1);
        intent.putExtra("bean", bundle);
        startActivity(intent);

    }

    @Override
    protected final String getHeaderTitle() {
        return "优惠券订单";
    }
}
