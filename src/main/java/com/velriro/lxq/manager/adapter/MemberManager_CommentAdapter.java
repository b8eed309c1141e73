/*
 * Feeds a swipeable list of CommentBean rows, each showing nickname, avatar, content and post
 * time, plus a delete area. The AbsSwipeAdapter base calls generateView to inflate a row and store
 * its holder in the tag, then fillValues to bind that row's data, reading the holder back from the
 * tag. addData appends or replaces the list and always refreshes, while clearData acts only when
 * its flag is true.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsSwipeAdapter;
import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员管理评论列表
 */
public class MemberManager_CommentAdapter extends AbsSwipeAdapter {

    private List<CommentBean> mList = null;

    /**
     * Reassigned in both generateView and fillValues, so it holds only the last holder touched.
     */
    private CommentItemHolder holder = null;

    private int type;

    /**
     * Avatar side in pixels; static, set by the constructor and read whenever a holder is built.
     */
    private static int pic_w;

    Fragment mFragment;

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public MemberManager_CommentAdapter(Context context, int type, Fragment fragment) {
        super(context);
        this.mFragment = fragment;
        this.type = type;
        mList = new ArrayList<>();
        pic_w = DensityUtils.dpToPx(context, 50);
    }

    /**
     * 追加或替换数据
     *
     * @param mListDate     数据
     * @param isContinue    是否追加
     */
    public void addData(List<CommentBean> mListDate, boolean isContinue) {
        if (isContinue) {
            this.mList.addAll(mListDate);
        } else {
            this.mList.clear();
            this.mList.addAll(mListDate);
        }
        notifyDataSetChanged();
    }

    /**
     * Only an empty list is skipped; the index must still be valid.
     */
    public void remove(int postion) {
        if (mList != null && mList.size() > 0) {
            mList.remove(postion);
            notifyDataSetChanged();
        }
    }

    public void clearData(boolean isCotinue) {
        if (isCotinue) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and shift as rows change.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same swipe layout id.
        return R.id.swipe;
    }


    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.member_manager_fans_list_item, parent, false);
        holder = new CommentItemHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {

        holder = (CommentItemHolder) convertView.getTag();
        CommentBean bean = mList.get(position);

        holder.nameText.setText(bean.getNickname());

        // An empty picture falls back to the grey avatar, which also resets a recycled row's
        // image.
        if (!CommonUtils.mUtils.isEmptys(bean.getPicture())) {
            AppTools.tools.setHeadPic(bean.getPicture(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.drawable.ic_avatar_gray);
        }

        String content = bean.getContent();
        if (CommonUtils.mUtils.isEmptys(content)) {
            content = "暂无信息";
        }
        holder.contentText.setText(content);

        String time = bean.getPostTime();
        // An empty time is replaced with "0" before formatting, so getData is never handed an
        // empty value.
        if (CommonUtils.mUtils.isEmptys(time))
            time = "0";
        holder.timeText.setText(CommonUtils.mUtils.getData(time));

        // A new listener per bind captures the current position, so a recycled row's listener
        // refers to the comment it now shows.
        holder.deleteLayout.setOnClickListener(new MemberCommentClickListener(this,position));

    }


    public static final class CommentItemHolder {
        /**
         * 删除
         */
        LinearLayout deleteLayout;
        /**
         * 用户名称
         */
        TextView nameText;
        /**
         * 用户评论
         */
        TextView contentText;
        /**
         * 评论时间
         */
        TextView timeText;
        /**
         * 头像
         */
        RoundedWebImageView avatarView;

        public CommentItemHolder(View convertView) {
            deleteLayout = (LinearLayout) convertView.findViewById(R.id.linLay_delete);
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
            contentText = (TextView) convertView.findViewById(R.id.tv_content);
            timeText = (TextView) convertView.findViewById(R.id.tv_data);
            avatarView = (RoundedWebImageView) convertView.findViewById(R.id.iv_pic);
            // Forces the avatar to a pic_w square, replacing any params from the layout.
            avatarView.setLayoutParams(new RelativeLayout.LayoutParams(pic_w, pic_w));
        }

    }
}
