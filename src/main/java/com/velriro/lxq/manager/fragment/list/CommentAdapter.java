/*
 * Binds each CommentBean of CommentFragment's list into a member_manager_list_item row, the same
 * layout MemberAdapter uses. Each row gets the nickname, a line built from the txt_comment_ format
 * string, and an avatar. The fragment supplies the shared LayoutParams passed for the avatar and
 * the resources holding the format string.
 */
package com.velriro.lxq.manager.fragment.list;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

/**
 * @说明 粉丝和粉丝留言列表
 */
final class CommentAdapter extends AbsCommonAdapter<CommentBean> {

	final RelativeLayout.LayoutParams params;
	final CommentFragment fragment;

	 CommentAdapter(CommentFragment fragment,Context context, RelativeLayout.LayoutParams params) {
			super(context, R.layout.member_manager_list_item);
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void convert(ViewHolder helper, CommentBean item, int position) {
		CommentBean consumer = (CommentBean) item;
		RoundedWebImageView puPic = (RoundedWebImageView) helper.getView(R.id.iv_pic, params);
		TextView tv_name = (TextView) helper.getView(R.id.tv_name, null);
		TextView tv_content = (TextView) helper.getView(R.id.tv_content, null);
		tv_name.setText(consumer.getNickname());

		String happenTime = consumer.getHappenTime();
		// An empty time is shown as the literal 未知时间 and is never passed to getData.
		String time = CommonUtils.mUtils.isEmptys(happenTime) ? "未知时间" : CommonUtils.mUtils.getData(happenTime);

		// The format string receives two arguments in this order: the time, then the comment
		// content.
		tv_content.setText(String.format(fragment.resources.getString(R.string.txt_comment_), time, consumer.getContent()));

		String picture = consumer.getPicture();
		// Without a picture the gray avatar is set explicitly, because a recycled row would
		// otherwise keep the previous row's image.
		if (!CommonUtils.mUtils.isEmptys(picture)) {

			AppTools.tools.setHeadPic(picture, puPic);
		} else {
			puPic.setImageResource(R.drawable.ic_avatar_gray);
		}
	}
}
