/*
 * Binds each Member row for MemberListFragment into the two-line list item, with the nickname in
 * the first text view and the phone number in the second.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class MemberListAdapter extends AbsCommonAdapter {
    final MemberListFragment fragment;

    MemberListAdapter(MemberListFragment paramMemberListFragment, Context paramContext) {
        super(paramContext, R.layout.simple_list_item_2);
        this.fragment = paramMemberListFragment;
    }

    @Override
    public final void convert(ViewHolder paramViewHolder, Object paramObject, int paramInt) {
        Member localMember = (Member) paramObject;
        TextView localTextView1 = (TextView) paramViewHolder.getView(R.id.tv_txt1, null);
        TextView localTextView2 = (TextView) paramViewHolder.getView(R.id.tv_txt2, null);
        String str1 = localMember.getNickname();
        // An empty nickname or phone, as judged by CommonUtils' isEmptys, is replaced by a
        // placeholder text ("unknown nickname", "no phone number yet") so the row is not left
        // blank.
        if (CommonUtils.mUtils.isEmptys(str1)) {
            str1 = "未知昵称";
        }
        String str2 = localMember.getPhone();
        if (CommonUtils.mUtils.isEmptys(str2)) {
            str2 = "暂无手机号";
        }
        localTextView1.setText(str1);
        localTextView2.setText(str2);
    }
}
