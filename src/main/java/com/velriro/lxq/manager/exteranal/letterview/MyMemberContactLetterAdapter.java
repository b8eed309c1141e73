/*
 * Binds member contacts into letter_list_item rows. The constructor loads the list once through
 * addData, and convert runs for each shown row. It reuses MyLetterAdapter.bindLetter for the group
 * letter, then fills the avatar and the nickname.
 */
package com.velriro.lxq.manager.exteranal.letterview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

import java.util.List;

/**
 * Member contact rows (avatar and nickname), grouped by letter like MyLetterAdapter.
 */
public class MyMemberContactLetterAdapter extends AbsCommonAdapter<Member> {

    public MyMemberContactLetterAdapter(Context context, List<Member> members) {
        super(context, R.layout.letter_list_item);
        addData(members, false);
    }

    @Override
    public void convert(ViewHolder holder, Member item, int position) {
        // bindLetter compares the row's key only with the previous row in datas, so the members
        // must already be ordered by sort key. Otherwise the same letter shows again farther down.
        MyLetterAdapter.bindLetter((TextView) holder.getView(R.id.alpha, null), datas, position);
        ImageView avatar = holder.getView(R.id.iv_pic, null);
        // Recycled rows need the default avatar when there is no head picture.
        if (CommonUtils.mUtils.isEmptys(item.getHeadPic())) {
            // Without this reset, a recycled row would keep the avatar of the member it showed
            // before.
            avatar.setImageResource(R.drawable.ic_avatar_gray);
        } else {
            AppTools.tools.setHeadPic(item.getHeadPic(), avatar);
        }
        ((TextView) holder.getView(R.id.tv_name, null)).setText(item.getNickname());
    }
}
