/*
 * Binds MemberDetailFragment's visit log rows, each showing a Member entry's action description
 * and its date formatted with CommonUtils' dateFormater5. The first adapter row gets a distinct
 * background.
 */
package com.velriro.lxq.manager.fragment.list;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

/**
 * @说明 粉丝到店记录列表
 */
final class MemberMsgAdapter extends AbsCommonAdapter<Member> {

	final MemberDetailFragment fragment;

	MemberMsgAdapter(MemberDetailFragment fragment, Context context) {
			super(context, R.layout.member_msg_detail_item);
		this.fragment = fragment;
	}

	@Override
	public void convert(ViewHolder helper, Member item, int position) {

		Member mb = (Member) item;
		LinearLayout ll_bg = (LinearLayout) helper.getView(R.id.linlay_bg, null);
		TextView msg = (TextView) helper.getView(R.id.tv_action_msg, null);
		TextView tv_date = (TextView) helper.getView(R.id.tv_date, null);

		// position counts adapter rows only, not the list header. The else branch is needed
		// because recycled views would otherwise keep the member_point_pre background.
		if (position == 0) {
			ll_bg.setBackgroundResource(R.drawable.member_point_pre);
		} else {
			ll_bg.setBackgroundResource(R.drawable.member_point_nor);
		}
		msg.setText(mb.getActionDesc());
		String date = mb.getHappenTime();
		// An empty time becomes 未知时间, and any other value is formatted with dateFormater5.
		date = CommonUtils.mUtils.isEmptys(date) ? "未知时间" : CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, date);
		tv_date.setText(date);
	}
}
