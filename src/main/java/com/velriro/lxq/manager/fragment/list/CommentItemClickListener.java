/*
 * Opens ShopManagerActivity for the member who wrote the tapped comment, passing a BundleBean of
 * type 91 whose arg1 holds that member id as text.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final CommentFragment fragment;

	CommentItemClickListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position can index the adapter directly because CommentFragment adds no header view to
		// this list.
		CommentBean item = (CommentBean) fragment.adapter.getItem(position);
		if (null != item) {
			BundleBean bundle = new BundleBean();
			bundle.setType(91);
			bundle.setArg1("" + item.getMemberId());
			fragment.startActivityWithBean(ShopManagerActivity.class, bundle);
		}
	}

}
