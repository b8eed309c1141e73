/*
 * Binds each Member of MemberListFragment's list into the member_manager_list_item row shared with
 * CommentAdapter. Each row gets the nickname, a txt_fans_ line holding the formatted time, and an
 * avatar. The fragment provides the LayoutParams passed for every avatar and the resources holding
 * the format string.
 */
package com.velriro.lxq.manager.fragment.list;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

/**
 * @说明 粉丝和粉丝留言列表
 */
final class MemberAdapter extends AbsCommonAdapter<Member> {

	final RelativeLayout.LayoutParams params;
	final MemberListFragment fragment;

	MemberAdapter(MemberListFragment fragment, Context context, RelativeLayout.LayoutParams params) {
			super(context, R.layout.member_manager_list_item);
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void convert(ViewHolder helper, Member item, int position) {

		Member mb = (Member) item;
		RoundedWebImageView puPic = (RoundedWebImageView) helper.getView(R.id.iv_pic, params);
		TextView tv_name = (TextView) helper.getView(R.id.tv_name, null);
		TextView tv_content = (TextView) helper.getView(R.id.tv_content, null);

		tv_name.setText(mb.getNickname());
		String date = mb.getHappenTime();
		// An empty time is replaced by 未知时间 before formatting, so the format string always
		// receives some text.
		date = CommonUtils.mUtils.isEmptys(date) ? "未知时间" : CommonUtils.mUtils.getData(date);
		// txt_fans_ takes a single argument, unlike txt_comment_, which also takes the comment
		// content.
		tv_content.setText(String.format(fragment.resources.getString(R.string.txt_fans_), date));

		String puUrl = mb.getHeadPic();
		// The gray avatar is set explicitly so a recycled row does not keep another member's
		// picture.
		if (!CommonUtils.mUtils.isEmptys(puUrl)) {

			AppTools.tools.setHeadPic(puUrl, puPic);
		} else {
			puPic.setImageResource(R.drawable.ic_avatar_gray);
		}
	}
}
