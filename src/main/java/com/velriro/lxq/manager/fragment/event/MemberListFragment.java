/*
 * Shows a paged, pull-to-refresh list of the members of one activity, built on BaseListFragment.
 * The activity bean comes from the arguments, and requestData turns it and the page number into a
 * shopapp_joinGameMemberList request. parseResult feeds each GetResult into the adapter and the
 * header total. When a response has no members, the list is cleared and EmptyViewHelper shows a
 * tap-to-refresh message whose clicks go to RefreshClickListener.
 */
package com.velriro.lxq.manager.fragment.event;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.LanguageUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class MemberListFragment extends BaseListFragment<Member> {
	private AbsCommonAdapter<Member> adapter;
	private TextView headerNumView;
	private ActivityBean activityBean;
	/**
	 * Stays -1 unless the arguments carry a type entry, and newInstance never puts one.
	 */
	private int type = -1;
	/**
	 * Filled with the total count from each response and shown in the header view.
	 */
	String countFormat = "共%1$d人参与";

	EmptyViewHelper pullHelper;// 用于处理空视图
	private LanguageUtils imageHelper2;

	/**
	 * A null bean leaves the arguments without a bean, so activityBean stays null and requestData
	 * sends nothing.
	 */
	public static Fragment newInstance(final BaseBean bb) {
		final Fragment fragment = new MemberListFragment();
		final Bundle args = new Bundle();
		if (bb != null) {
			args.putSerializable("bean", bb);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			activityBean = (ActivityBean) args.getSerializable("bean");
			type = args.getInt("type", -1);
		}

	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container,
				false);
	}

	/**
	 * Opens OrderCheckManagerActivity with the current activity bean, the argument type and a
	 * fixed type of 2, and returns null to the caller.
	 */
	@Override
	public final Object getData2() {
		BundleBean b = new BundleBean();
		b.setmBean(activityBean);
		b.setOther_type(type);
		b.setType(2);
		startBeanActivity(OrderCheckManagerActivity.class, b);
		return null;
	}

	@Override
	public final void initViews() {
		imageHelper2 = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
		pullHelper = new EmptyViewHelper(listView, context);
	}

	@Override
	public final void initListeners() {
		pullHelper.setOnEmptyClickListener(new RefreshClickListener(this));
	}

	@Override
	public final ListAdapter createAdapter() {
		adapter = new MemberListAdapter(this, context);
		return adapter;
	}

	@Override
	public final boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public final void requestData(WeakHandler mHandler, int page, int showLoadingType) {
		if (activityBean != null) {
			List<NameValuePair> param = new LinkedList<NameValuePair>();
			param.add(new BasicNameValuePair("shopThematicId", activityBean.getId()+""));
			param.add(new BasicNameValuePair("type", activityBean.getType()+""));
			param.add(new BasicNameValuePair("pageNo", String.valueOf(page)));
			// Each page holds 20 members, and pageNo is passed through from the caller unchanged.
			param.add(new BasicNameValuePair("pageSize", "20"));
			param.add(new BasicNameValuePair("order", "0,0"));
			imageHelper.getByKey("shopapp_joinGameMemberList",
					mHandler, param, GetResult.class, showLoadingType);
		}
	}

	@Override
	public final void loadInitialData() {

	}

	@Override
	public final void setRefreshing(boolean empty) {
		adapter.clearData(empty);
	}

	@Override
	public final View createHeaderView() {
		View header = inflater.inflate(
				R.layout.zteventplayer_head, null);
		headerNumView = (TextView) header
				.findViewById(R.id.tv_head_num);
		return header;
	}

	@Override
	public final Object parseResult(GetResult gr, boolean loadMore) {
		String msg;
		// The do-while(false) runs once: the success path returns early, and each empty case falls
		// through to the shared clear-and-message steps below.
		do {
			final ResultObj ro = gr.getResultObj();
			if (ro != null) {
				headerNumView.setText(String.format(countFormat,
						ro.getTotalCount()));
				final List<Member> couponFans = ro.getJoinGameMemberList();
				if (couponFans != null && couponFans.size() > 0) {
					adapter.addData(couponFans, loadMore);
					return null;
				}
			}
			// On a later page, an empty result ends paging with a message and keeps the rows
			// already loaded.
			if (loadMore) {
				return "已加载全部！";
			}
			msg = "暂无数据，点击刷新";
		} while (false);
		// loadMore is always false at this point, so this always passes true.
		adapter.clearData(loadMore ? false : true);
		pullHelper.showMessage(msg, 0);
		return null;
	}

}
