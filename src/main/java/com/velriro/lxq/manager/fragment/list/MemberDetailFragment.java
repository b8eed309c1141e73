/*
 * Shows one member's profile header and visit log. newInstance stores a bean under the key bean,
 * and onCreate reads it back as a BundleBean. loadPage then sends the bean's arg1 as memberId to
 * the memComeShopLogs endpoint. MemberDetailResponseHandler stores the returned member, fills the
 * header through showMemberInfo and adds the log rows to MemberMsgAdapter. The header views must
 * exist before a response arrives, and the chat button acts only once member is set.
 */
package com.velriro.lxq.manager.fragment.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @说明 粉丝消息详情
 */
public final class MemberDetailFragment extends RefreshFragment {

	private ListView mListView;
	AbsCommonAdapter<Member> adapter;
	SimpleResultCallback callback = new MemberDetailResponseHandler(this);
	/**
	 * Stays null if no bean was supplied, but loadPage requires it to be non-null.
	 */
	private BundleBean bundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// newInstance callers must pass a BundleBean, because the value is cast to that type
			// here.
			bundle = (BundleBean) args.getSerializable("bean");
		}
	}

	public static Fragment newInstance(BaseBean model) {
		MemberDetailFragment fragment = new MemberDetailFragment();
		Bundle args = new Bundle();
		// A null model leaves the arguments empty, so bundle stays null.
		if (null != model)
			args.putSerializable("bean", model);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.member_manager_detail, container, false);
	}

	@Override
	public void initViews() {
		int padding1 = DensityUtils.dpToPx(context, 1.0F);
		refreshLayout.setPadding(0, padding1, 0, 0);
		mListView = (ListView) rootView.findViewById(R.id.mListView);
		// Dividers are turned off completely, with both the drawable and its height cleared.
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		adapter = new MemberMsgAdapter(this, context);
		// The header is added before setAdapter, which older platform versions require. Passing
		// false makes it non-selectable, and it takes list position 0 ahead of the adapter rows.
		mListView.addHeaderView(initHeadView(mListView), null, false);
		mListView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		// ChatClickListener reads member from this fragment when clicked, so the button works only
		// after a successful response.
		rootView.findViewById(R.id.btn_sendTA).setOnClickListener(new ChatClickListener(this));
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
		// arg1 holds the member id as text, as set by the row-click listeners in this package.
		paramList.add(new OkHttpUtils.Param("memberId", bundle.getArg1()));
		paramList.add(new OkHttpUtils.Param("pageSize", "20"));
		paramList.add(new OkHttpUtils.Param("pageNo", pageNo + ""));

		String order = "0,0";
		paramList.add(new OkHttpUtils.Param("order", order));

		// This fragment is the tag, which onDestroy uses to cancel the request.
		getListModel(OkHttpUtils.JoinLXQURl("memComeShopLogs"), GetResult.class, paramList, callback,
				this);
	}

	/**
	 * Header views, assigned in initHeadView during initViews and filled by showMemberInfo.
	 */
	RoundedWebImageView headImage;
	TextView nickName;
	TextView score;
	TextView city;
	TextView sex;
	TextView birthday;
	TextView phone;
	/**
	 * Replaced by MemberDetailResponseHandler on each successful response and read by
	 * ChatClickListener.
	 */
	Member member;

	private View initHeadView(ViewGroup parent) {
		View headView = inflater.inflate(R.layout.member_msg_head, parent, false);

		headImage = (RoundedWebImageView) headView.findViewById(R.id.iv_pic);
		nickName = (TextView) headView.findViewById(R.id.tv_nickName);
		phone = (TextView) headView.findViewById(R.id.tv_phone);
		// The score is displayed in the header view with id tv_content.
		score = (TextView) headView.findViewById(R.id.tv_content);
		city = (TextView) headView.findViewById(R.id.tv_city);
		sex = (TextView) headView.findViewById(R.id.tv_sex);
		birthday = (TextView) headView.findViewById(R.id.tv_birthday);
		return headView;
	}

	// 填充头部的粉丝资料
	void showMemberInfo(Member member) {
		if (member != null) {
			AppTools.tools.setHeadPic(member.getHeadPic(), headImage);
			nickName.setText(member.getNickname());
			// The score gets the suffix 个积分, so 12 is displayed as 12个积分.
			score.setText(member.getScore() + "个积分");
			String cityName = member.getCityName();
			// An empty city or phone is displayed as 无.
			cityName = CommonUtils.mUtils.isEmptys(cityName) ? "无" : cityName;
			city.setText(cityName);
			String phoneText = member.getPhone();
			phoneText = CommonUtils.mUtils.isEmptys(phoneText) ? "无" : phoneText;
			phone.setText(phoneText);
			String sexText = member.getSex();
			if (CommonUtils.mUtils.isEmptys(sexText)) {
				sexText = "未知";
			} else {
				// Only lowercase m and f are recognized, as 男 and 女. Any other value, including
				// uppercase, becomes 未知.
				sexText = sexText.equals("m") ? "男" : sexText.equals("f") ? "女" : "未知";
			}
			sex.setText(sexText);
			// The birthday is formatted as yyyy.MM.dd. When it is empty, the view keeps whatever
			// text it already had.
			if (!CommonUtils.mUtils.isEmptys(member.getBirthday())) {
				birthday.setText(CommonUtils.mUtils.getData(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()),
						member.getBirthday()));
			}
		}
	}

	@Override
	public void onDestroy() {
		// Cancels the requests loadPage tagged with this fragment.
		OkHttpUtils.cancelTag(this);
		super.onDestroy();
	}

}
