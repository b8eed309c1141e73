/*
 * Opens ShopManagerActivity for the tapped member, passing a BundleBean of type 91 with the
 * member's id as text in arg1. CommentItemClickListener builds the same shape from a comment.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {

	final MemberListFragment fragment;

	MemberItemClickListener(MemberListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter directly because MemberListFragment adds no header view.
		Member item = (Member) fragment.adapter.getItem(position);
		if (null != item) {
			BundleBean bundle = new BundleBean();
			bundle.setType(91);
			bundle.setArg1("" + item.getId());
			fragment.startActivityWithBean(ShopManagerActivity.class, bundle);
		}
	}

}
