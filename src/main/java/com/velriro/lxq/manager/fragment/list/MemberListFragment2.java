/*
 * Shows the shop's customers as a single-page list. initViews builds the list, its adapter, the
 * item click handler and the empty-view helper. loadPage requests a page from the allCustomers
 * endpoint, and MemberRequestCallback, held in memberCallback, fills memberAdapter or shows
 * messages through refresher. Those fields are package-visible so the callback, click and retry
 * listeners can reach them, and they stay null until initViews runs.
 */
package com.velriro.lxq.manager.fragment.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberListFragment2 extends RefreshFragment {

	private ListView listView;

	AbsCommonAdapter<Member> memberAdapter;

	EmptyViewHelper refresher;

	SimpleResultCallback memberCallback = new MemberRequestCallback(this);

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
	}

	@Override
	public final void initViews() {
		// Ten dp of top and bottom padding with clipping turned off lets rows draw into the padded
		// area instead of being cut at its edge.
		int padding = DensityUtils.dpToPx(context, 10.0F);
		listView = rootView.findViewById(R.id.mListView);
		listView.setPadding(0, padding, 0, padding);
		listView.setClipToPadding(false);
		int wh = DensityUtils.dpToPx(context, 50.0F);
		// One 50dp square params object is made here and shared by every row's avatar.
		RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(wh, wh);
		memberAdapter = new MemberAdapter2(this, context, itemParams);
		listView.setAdapter(memberAdapter);
		listView.setOnItemClickListener(new MemberItemClickListener2(this));
		EmptyViewHelper ev = new EmptyViewHelper(listView, context);
		ev.setOnEmptyClickListener(new MemberRefreshListener(this,ev));
		refresher = ev;
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListeners() {
	}

	@Override
	public final boolean hasLoadMore() {
		// Reports no further pages to load.
		return false;
	}

	@Override
	public final void loadPage(int pageIndex) {
		List<OkHttpUtils.Param> list = new ArrayList<>();
		// Page size is fixed at 20, and pageIndex is sent exactly as the caller passes it.
		list.add(new OkHttpUtils.Param("shopId", appContext.getShopId()+""));
		list.add(new OkHttpUtils.Param("pageSize", "20"));
		list.add(new OkHttpUtils.Param("pageNo", String.valueOf(pageIndex)));
		list.add(new OkHttpUtils.Param("order", "0,0"));
		getListModel(OkHttpUtils.JoinLXQURl("allCustomers"), GetResult.class, list, memberCallback, this);
	}

	@Override
	public void onDestroy() {
		// The fragment itself is the last argument given to getListModel in loadPage, and it is
		// the tag cancelled here before the base teardown.
		OkHttpUtils.cancelTag(MemberListFragment2.this);
		super.onDestroy();
	}

}
