/*
 * Binds one member row in MemberSelectFragment's picker: nickname, avatar, a contact line, and a
 * check box that mirrors the fragment's selection. MemberClickListener changes the selection and
 * calls notifyDataSetChanged, which makes this adapter bind the rows again and pick up the new
 * check state. Check state is re-read on every bind, so recycled rows never keep a stale tick.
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

final class MemberAdapter2 extends AbsCommonAdapter {
    final MemberSelectFragment owner;

    MemberAdapter2(MemberSelectFragment owner, Context cxt, AppContext ctx){
        super(cxt, R.layout.vip_card_send_member_item, ctx);
        this.owner = owner;
    }

    @Override
    public final void convert(ViewHolder helper, Object object, int position) {
        final Member member = (Member) object;

        final TextView nameView = (TextView) helper.getView(
                R.id.tv_name, null);
        final TextView infoView = (TextView) helper.getView(
                R.id.tv_content, null);
        final RoundedWebImageView picView = (RoundedWebImageView) helper.getView(
                R.id.iv_pic, null);
        final CheckBox selBox = (CheckBox) helper.getView(
                R.id.cbox_sel, null);

        // Every avatar gets the fragment's shared avatarParams, so owner must have set them before
        // rows are drawn.
        picView.setLayoutParams(owner.avatarParams);
        String info;

        nameView.setText(member.getNickname());

        // A blank head picture URL shows a gray default avatar instead of loading an image.
        if (!CommonUtils.mUtils.isEmptys(member.getHeadPic())) {
            AppTools.tools.setHeadPic(member.getHeadPic(), picView);
        } else
            picView.setImageResource(R.drawable.ic_avatar_gray);

        // The contact line prefers phone, then email, then a fixed placeholder. For example, an
        // empty phone with email set shows the email, and an empty phone with empty email shows
        // the placeholder.
        info = member.getPhone();
        if (CommonUtils.mUtils.isEmptys(info)) {
            info = "暂无信息";
            if (!CommonUtils.mUtils.isEmptys(member.getEmail()))
                info = member.getEmail();
        }

        infoView.setText(info);
        final boolean checked = owner.isSelected(member);
        selBox.setChecked(checked);
    }
}
