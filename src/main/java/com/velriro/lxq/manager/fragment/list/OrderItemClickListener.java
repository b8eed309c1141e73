/*
 * Opens the shop manager screen for the member behind a tapped order, passing a type 91 bundle
 * whose first argument is the order's member id. Unlike the member list, it builds the Intent
 * itself and puts the bundle under the extra key bean.
 */
package com.velriro.lxq.manager.fragment.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;
    OrderItemClickListener(OrderListFragment fragment){this.fragment=fragment;}
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBean bean = (OrderBean) fragment.orderAdapter.getItem(position);
        if(bean !=null){
            BundleBean mBundle = new BundleBean();
            mBundle.setType(91);
            mBundle.setArg1(bean.getMemberId());
            Intent intent = new Intent(fragment.context, ShopManagerActivity.class);
            intent.putExtra("bean", mBundle);
            fragment.startActivity(intent);
        }
    }
}
