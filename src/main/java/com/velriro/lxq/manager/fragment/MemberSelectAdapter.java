/*
 * Binds rows of the fragment's second list view, the one SearchTextWatcher shows while the search
 * box holds text. It uses the same row layout, avatar sizing and contact fallback as the main
 * list. Its check box reads the same selectedMembers map, so a member picked in either list
 * appears ticked in both.
 */
package com.velriro.lxq.manager.fragment;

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

final class MemberSelectAdapter extends AbsCommonAdapter<Member> {
    final MemberSelectFragment owner;

    MemberSelectAdapter(MemberSelectFragment fragment, Context context, AppContext appContext) {
        super(context, R.layout.vip_card_send_member_item, appContext);
        owner = fragment;
    }

    @Override
    public void convert(ViewHolder holder, Member mem, int position) {
        TextView nameEdit = holder.getView(R.id.tv_name, null);
        TextView phoneEdit = holder.getView(R.id.tv_content, null);
        RoundedWebImageView img = holder.getView(R.id.iv_pic, null);
        CheckBox cbox = holder.getView(R.id.cbox_sel, null);
        // The params come from initViews, so this adapter must not draw rows before that method
        // has run.
        img.setLayoutParams(owner.itemLayoutParams);
        nameEdit.setText(mem.getNickname());
        if (!CommonUtils.mUtils.isEmptys(mem.getHeadPic())) {
            AppTools.tools.setHeadPic(mem.getHeadPic(), img);
        } else {
            img.setImageResource(R.drawable.ic_avatar_gray);
        }
        String content = mem.getPhone();
        // Shows the phone if present, otherwise the email, otherwise "暂无信息"; a member with neither
        // shows that fixed text.
        content = (CommonUtils.mUtils.isEmptys(content)) ? (CommonUtils.mUtils.isEmptys(mem.getEmail())) ? "暂无信息" : mem.getEmail() : content;
        phoneEdit.setText(content);

        // The null and size checks let rows draw with nothing ticked before any selection exists.
        boolean contain = owner.selectedMembers != null
                && owner.selectedMembers.size() > 0
                && (owner.selectedMembers.get(mem.getId()) != null);
        cbox.setChecked(contain);
    }
}
