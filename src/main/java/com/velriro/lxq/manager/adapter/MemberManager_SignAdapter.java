/*
 * Lists members who signed in, in swipeable rows that show a nickname, an avatar, a sign-count
 * line and the last sign time, using the fans row layout. generateView inflates a row and stores a
 * MemberSignHolder in its tag, and fillValues binds a member from mList into it. fillValues also
 * attaches a MemberSignClickListener carrying the row's position. That listener closes the swiped
 * row and reports the index to mFragment when it implements IndexListener.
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

/**
 * 签到
 */
public class MemberManager_SignAdapter extends AbsSwipeAdapter {
    private List<Member> mList = null;
    private MemberSignHolder holder = null;
    /**
     * Shared by all instances. Each constructor resets it to 50dp converted to pixels, and holders
     * use it for the avatar's width and height.
     */
    private static int pic_w = 0;
    private int type;
    Fragment mFragment;

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public MemberManager_SignAdapter(Context context, int type, Fragment mFragment) {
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
     * An empty list is left alone; an index outside the list throws.
     */
    public void remove(int position) {
        if (mList != null && mList.size() > 0) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Only a true flag clears the data and refreshes.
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
        // Ids equal positions and shift when rows before them are removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        // Uses the same layout as the fans list, so both holders look up the same view ids.
        View view = mInflater.inflate(R.layout.member_manager_fans_list_item, viewGroup, false);
        holder = new MemberSignHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        holder = (MemberSignHolder) convertView.getTag();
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

        // Formats the sign count into the string resource; the placeholder covers an empty result.
        String str = mResources.getString(
                R.string.txt_member_signCount, item
                        .getSignLogCount());
        if (CommonUtils.mUtils.isEmptys(str)) {
            str = "暂无信息";
        }
        holder.contentView.setText(str);
        // 最后签到时间
        String lastData = item.getLastNoticetime();
        if (CommonUtils.mUtils.isEmptys(lastData)) {
            // A missing last sign time is passed to getData as "0".
            lastData = "0";
        }
        holder.dateView.setText(CommonUtils.mUtils.getData(lastData));
        // Each bind makes a fresh listener that holds this row's position.
        holder.deleteLayout.setOnClickListener(new MemberSignClickListener(this, position));
    }


    public static final class MemberSignHolder {
        LinearLayout deleteLayout;
        TextView nameView;
        TextView contentView;
        RoundedWebImageView picView;
        TextView dateView;

        public MemberSignHolder(View view) {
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
