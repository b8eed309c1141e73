/*
 * Retries loading when MemberListFragment's empty view is tapped, by starting the fragment's
 * refresh and showing the loading state.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class MemberRefreshClickListener implements View.OnClickListener {

	final MemberListFragment fragment;
	final EmptyViewHelper refreshHelper;

	MemberRefreshClickListener(MemberListFragment fragment, EmptyViewHelper refreshHelper) {
		this.fragment = fragment;
		this.refreshHelper = refreshHelper;
	}

	@Override
	public void onClick(View v) {
		fragment.autoRefresh();
		refreshHelper.showLoading();
	}
}
