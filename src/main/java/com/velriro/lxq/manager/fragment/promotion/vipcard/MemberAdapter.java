/*
 * Binds a member row for the member search list: nickname, avatar, a contact line and a checkbox
 * that mirrors the fragment's selection map, which rows read at bind time and never change.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

final class MemberAdapter extends AbsCommonAdapter {
	
	final MemberSelectFragment fragment;
	
	MemberAdapter(MemberSelectFragment f, Context context, AppContext appContext) {
		super(context, R.layout.vip_card_send_member_item, appContext);
		fragment = f;
	}
	
	@Override
	public final void convert(ViewHolder holder, Object item, int position) {
		Member member = (Member) item;
		TextView userName = (TextView) holder.getView(R.id.tv_name, null);
		TextView loginPhone = (TextView) holder.getView(R.id.tv_content, null);
		RoundedWebImageView headPic = (RoundedWebImageView) holder.getView(R.id.iv_pic, null);
		CheckBox checkBox = (CheckBox) holder.getView(R.id.cbox_sel, null);
		// Every row shares the fragment's 50dp square avatarParams.
		headPic.setLayoutParams(fragment.avatarParams);
		userName.setText(member.getNickname());
		// With no avatar path the gray placeholder is set explicitly, so a recycled row does not
		// keep the previous member's picture.
		if (!CommonUtils.mUtils.isEmptys(member.getHeadPic())) {
			AppTools.tools.setHeadPic(member.getHeadPic(), headPic);
		} else {
			headPic.setImageResource(R.drawable.ic_avatar_gray);
		}

		// The contact line falls back from phone to email to a no-information text; for example an
		// empty phone with an email set shows the email.
		String phone = member.getPhone();
		if (CommonUtils.mUtils.isEmptys(phone)) {
			phone = "暂无信息";
			//如果邮箱不为空，显示邮箱
			if (!CommonUtils.mUtils.isEmptys(member.getEmail())) {
				phone = member.getEmail();
			}
		}
		loginPhone.setText(phone);
		// Checked only when the member's id is a key in a non-empty selectedMembers, the same test
		// as MemberSelectFragment.isSelected.
		checkBox.setChecked(fragment.selectedMembers != null && fragment.selectedMembers.size() > 0 && fragment.selectedMembers.get(member.getId()) != null);
	}
}
