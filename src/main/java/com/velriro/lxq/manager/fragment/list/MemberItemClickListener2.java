/*
 * Opens the shop manager screen for a tapped member. The item at the tapped position is read from
 * the fragment's adapter, and its id is sent as text in a bundle of type 91.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class MemberItemClickListener2 implements AdapterView.OnItemClickListener {
    final MemberListFragment2 fragment;
    MemberItemClickListener2(MemberListFragment2 fragment){this.fragment=fragment;}
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Member bean = (Member) fragment.memberAdapter.getItem(position);
        // A null item is skipped, so a tap with no member behind it does nothing.
        if(bean !=null){
            BundleBean mBundle = new BundleBean();
            mBundle.setType(91);
            mBundle.setArg1(bean.getId()+"");
            fragment.startActivityWithBean(ShopManagerActivity.class,mBundle);
        }
    }
}
