/*
 * Shows the shop's member list by requesting customerManager with type 1 and binding the rows
 * through MemberAdapter. initViews creates the list, adapter, item-click listener and empty view,
 * which MemberListResponseHandler later writes into. MemberListResponseHandler is created as a
 * field, so initViews must run before any response. Tapping a row opens that member's page, and
 * tapping the empty view starts a refresh.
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

/**
 * @说明 粉丝和粉丝留言页
 */
public class MemberListFragment extends RefreshFragment {

	private ListView mListView;
	/**
	 * Package-private so the response handler and item listener can reach it.
	 */
	AbsCommonAdapter<Member> adapter;
	EmptyViewHelper refreshHelper;
	/**
	 * A single handler instance serves every page request from this fragment.
	 */
	SimpleResultCallback callback = new MemberListResponseHandler(this);

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, container, false);
	}

	@Override
	public void initViews() {
		int padding10 = DensityUtils.dpToPx(context, 10.0F);
		mListView = (ListView) rootView.findViewById(R.id.mListView);
		// The vertical padding combined with setClipToPadding(false) lets rows scroll through the
		// 10 dp margins.
		mListView.setPadding(0, padding10, 0, padding10);
		mListView.setClipToPadding(false);
		int imageWidth = DensityUtils.dpToPx(context, 50.0F);
		// A single 50 dp square LayoutParams is shared by every row's avatar lookup.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
		adapter = new MemberAdapter(this, context, params);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new MemberItemClickListener(this));
		refreshHelper = new EmptyViewHelper(mListView, context);
		refreshHelper.setOnEmptyClickListener(new MemberRefreshClickListener(this, refreshHelper));
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public boolean hasLoadMore() {
		return false;
	}

	@Override
	public void loadPage(int pageNo) {
		List<OkHttpUtils.Param> paramList = new ArrayList<OkHttpUtils.Param>();
		paramList.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
		// type 1 selects members; CommentFragment calls the same endpoint with type 2.
		paramList.add(new OkHttpUtils.Param("type", "1"));
		paramList.add(new OkHttpUtils.Param("pageSize", "20"));
		// The handler checks pageNo for 201 and 202, so it is sent exactly as received.
		paramList.add(new OkHttpUtils.Param("pageNo", pageNo + ""));

		String order = "0,0";
		paramList.add(new OkHttpUtils.Param("order", order));

		// Tagged with this fragment so onDestroy can cancel it.
		getListModel(OkHttpUtils.JoinLXQURl("customerManager"), GetResult.class, paramList, callback, this);
	}

	@Override
	public void onDestroy() {
		// Cancels this fragment's tagged requests before the base teardown runs.
		OkHttpUtils.cancelTag(this);
		super.onDestroy();
	}

}
