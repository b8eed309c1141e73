/*
 * Reuses the goods order list screen for local event orders by overriding its hooks: five event
 * tab titles, OrderListFragment pages, the event header, search history with type 2 and the check
 * screen with BundleBean type 3. The titles pair in order with tab types 1 to 5 in the parent's
 * bindAdapter.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.content.Intent;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon.OrderListFragment;
import com.velriro.lxq.manager.moudle.searchopt.SearchOrderHistoryActivity;

public class OrderManager_TCEventActivity extends
        OrderManager_GoodsActivity {



    @Override
    protected final String[] getTabTitles(){
        return new String[]{"未使用", "未获取", "已使用", "退款","无效"};
    }

    @Override
    protected final Class<?> getTabFragmentClass() {
        return OrderListFragment.class;
    }

    @Override
    protected final void openSearchHistory() {
        Intent intent = new Intent(this, SearchOrderHistoryActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    protected final void openCheckCode() {
        Intent intent = new Intent(this, OrderCheckManagerActivity.class);
        BundleBean bundle = new BundleBean();
        // Each order screen sends its own check type: 4 for goods, 1 for coupons and 3 here.
        bundle.setType(3);
        intent.putExtra("bean", bundle);
        startActivity(intent);
    }

    @Override
    protected final String getHeaderTitle() {
        return "同城活动订单";
    }
}
