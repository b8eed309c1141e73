/*
 * Lists fan members in swipeable rows that show a nickname, an avatar, a phone or email line and
 * the registration date. generateView inflates a row and stores a MemberFansHolder in its tag, and
 * fillValues reads that tag back to bind a member from mList. fillValues also attaches a
 * MemberFansClickListener for the row's position. That listener closes the swiped row and passes
 * the index to mFragment when it is an IndexListener, so the fragment decides what the delete
 * does.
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
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberManager_FansAdapter extends AbsSwipeAdapter {
    private List<Member> mList = null;
    private MemberFansHolder holder = null;
    /**
     * Static, so all instances share it, and each constructor overwrites it with 50dp converted to
     * pixels. The static holder class reads it to size avatars.
     */
    private static int pic_w = 0;
    private int type;
    /**
     * Package-private so that MemberFansClickListener can read it.
     */
    Fragment mFragment;

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public MemberManager_FansAdapter(Context context, int type, Fragment mFragment) {
        super(context);
        this.mFragment = mFragment;
        this.type = type;
        mList = new ArrayList<Member>();
        pic_w = DensityUtils.dpToPx(context, 50.0F);
    }

    public void addData(List<Member> addData, boolean clear) {
        if (clear) {
            mList.addAll(addData);
        } else {
            mList.clear();
            mList.addAll(addData);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing on an empty list; a position outside the list throws.
     */
    public void remove(int position) {
        if (mList != null && mList.size() > 0) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears only when the flag is true; false leaves the data and the view untouched.
     */
    public void clearData(boolean clear) {
        if (clear) {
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
        // Row ids are positions, so an id changes when earlier rows are removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        View view = mInflater.inflate(R.layout.member_manager_fans_list_item, viewGroup, false);
        holder = new MemberFansHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        // Relies on the holder that generateView stored in the tag.
        holder = (MemberFansHolder) convertView.getTag();
        Member item = mList.get(position);
        // 名称
        holder.nameView.setText(item.getNickname());
        // 头像
        if (CommonUtils.mUtils.isEmptys(item.getHeadPic())) {
            holder.picView.setImageResource(R.drawable.ic_avatar_gray);
        } else {
            AppTools.tools.setHeadPic(item.getHeadPic(),
                    holder.picView);
        }

        // Prefers the phone and falls back to the email. A placeholder text is shown when both are
        // empty.
        holder.contentView.setText(CommonUtils.mUtils.isEmptys(item.getPhone()) ?
                (CommonUtils.mUtils.isEmptys(item.getEmail()) ? "暂无信息" : item.getEmail()) : item.getPhone());

        // 注册时间
        String data = item.getRegTime();
        if (CommonUtils.mUtils.isEmptys(data)) {
            // An empty registration time becomes "0" before getData formats it.
            data = "0";
        }
        holder.dateView.setText(CommonUtils.mUtils.getData(data));
        // A new listener is made on each bind so that it carries this row's current position.
        holder.deleteLayout.setOnClickListener(new MemberFansClickListener(this, position));
    }


    public static final class MemberFansHolder {
        LinearLayout deleteLayout;
        TextView nameView;
        TextView contentView;
        RoundedWebImageView picView;
        TextView dateView;

        public MemberFansHolder(View view) {
            deleteLayout = (LinearLayout) view.findViewById(R.id.linLay_delete);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            dateView = (TextView) view.findViewById(R.id.tv_data);
            picView = (RoundedWebImageView) view.findViewById(R.id.iv_pic);
            picView.setLayoutParams(new RelativeLayout.LayoutParams(pic_w,
                    pic_w));
        }
    }
}
