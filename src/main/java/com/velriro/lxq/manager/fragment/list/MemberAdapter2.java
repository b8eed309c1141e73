/*
 * Binds each Member row of the member list. The nickname goes into the name view and a fixed
 * caption into the content view. The head picture URL goes into a rounded image view, with a grey
 * avatar drawable used when the URL is empty. The fragment and the shared image layout params are
 * kept from construction, and every row uses the one list item layout.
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

final class MemberAdapter2 extends AbsCommonAdapter {
    final RelativeLayout.LayoutParams itemParams;
    final MemberListFragment2 fragment;

    MemberAdapter2(MemberListFragment2 fragment, Context context, RelativeLayout.LayoutParams itemParams) {
       super(context, R.layout.member_manager_list_item);
        this.fragment=fragment;
        this.itemParams = itemParams;
    }

    @Override
    public final void convert(ViewHolder viewHolder, Object item, int position) {
        Member bean = (Member)item;
        // The image view is fetched with the shared 50dp square params from the fragment, while
        // the text views pass null instead.
        RoundedWebImageView iv_pic = (RoundedWebImageView)viewHolder.getView(R.id.iv_pic, itemParams);
        TextView tv_name = (TextView)viewHolder.getView(R.id.tv_name, null);
        TextView tv_content = (TextView)viewHolder.getView(R.id.tv_content, null);
        tv_name.setText(bean.getNickname());
        tv_content.setText("浏览了餐厅");
        String url = bean.getHeadPic();
        if (!CommonUtils.mUtils.isEmptys(url)) {
            AppTools.tools.setHeadPic(url, iv_pic);
        } else {
            iv_pic.setImageResource(R.drawable.ic_avatar_gray);
        }
    }
}
