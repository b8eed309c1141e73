/*
 * Binds each moment to the moments_list_item layout. For every row it fills the title, shop name,
 * relative post time and expandable content. It attaches fresh like, delete and comment listeners
 * tied to this adapter, the row index and the bean. The likes-and-comments block is shown only
 * when there is something in it. The expandable text is given the fragment's checkedStates
 * together with the row index.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.bean.MomentsBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.ExpandableTextView;

import java.util.List;

final class MomentsAdapter extends AbsCommonAdapter {
    /**
     * Owning fragment; the listeners reach its idList, currentPage, handlers and ApiClient through
     * this field.
     */
    final MomentsFragment fragment;

    MomentsAdapter(MomentsFragment fragment, Context context, AppContext appContext) {
        super(context, R.layout.moments_list_item, appContext);
        this.fragment = fragment;
    }

    @Override
    public final void convert(ViewHolder viewholder, Object obj, int i)
    {
        MomentsBean posionBean = (MomentsBean)obj;
        TextView tv_title = (TextView)viewholder.getView(R.id.tv_title, null);
        TextView name = (TextView)viewholder.getView(R.id.tv_name, null);
        TextView date = (TextView)viewholder.getView(R.id.tv_date, null);
        TextView zan = (TextView)viewholder.getView(R.id.tv_zan, null);
        LinearLayout linlay_zan = (LinearLayout)viewholder.getView(R.id.linLay_zan, null);
        ImageView iv_line = (ImageView)viewholder.getView(R.id.iv_line, null);
        TextView tv_zanName = (TextView)viewholder.getView(R.id.tv_zanName, null);
        TextView tv_comments = (TextView)viewholder.getView(R.id.tv_comments, null);
        TextView deleteMoment = (TextView)viewholder.getView(R.id.tv_delelte, null);
        LinearLayout linlay_content = (LinearLayout)viewholder.getView(R.id.linlay_content, null);
        final ExpandableTextView expandTextView = (ExpandableTextView)viewholder.getView(R.id.expand_text_view, null);
        // only the author shop may delete its own moment
        if(posionBean.getShopId() == app.getCurrentShopId())
        {
            deleteMoment.setVisibility(View.VISIBLE);
        } else
        {
            deleteMoment.setVisibility(View.GONE);
        }
        tv_title.setText(posionBean.getTitle());
        name.setText(posionBean.getShopName());
        // Parsed with Long.parseLong, so a null or non-numeric post time throws while the row is
        // being bound.
        date.setText(CommonUtils.mUtils.friendly_time2(Long.parseLong(posionBean.getPostTime())));
        expandTextView.setText(posionBean.getContent(), fragment.checkedStates, i);
        final List<CommentBean> interests = posionBean.getInterests();
        final List<CommentBean> comments = posionBean.getConverCommentList();
        // New listeners are built on every bind and capture the current index i, so a reused view
        // acts on the moment it now shows.
        zan.setOnClickListener(new AddInterestClickListener(this, i, posionBean));
        deleteMoment.setOnClickListener(new DeleteMomentClickListener(this, i, posionBean));
        tv_comments.setOnClickListener(new CommentClickListener(this, posionBean));
        // A null list and an empty list count the same: both hide their part.
        boolean showInterest = interests != null && interests.size() > 0;
        boolean showComment = comments != null && comments.size() > 0;
        // Example: no likes and no comments hides the whole block; likes only shows the names and
        // hides the comment list and the divider.
        if(!showInterest && !showComment)
        {
            linlay_zan.setVisibility(View.GONE);
        } else
        {
            linlay_zan.setVisibility(View.VISIBLE);
            if(showInterest)
            {
                tv_zanName.setVisibility(View.VISIBLE);
                tv_zanName.setText(MomentsFragment.joinShopNames(interests));
            } else
            {
                tv_zanName.setVisibility(View.GONE);
            }
            if(showComment)
            {
                linlay_content.setVisibility(View.VISIBLE);
                fragment.showReplies(comments, linlay_content);
            } else
            {
                linlay_content.setVisibility(View.GONE);
            }
            // divider only between likes and comments
            if(showInterest && showComment)
            {
                iv_line.setVisibility(View.VISIBLE);
            } else
            {
                iv_line.setVisibility(View.GONE);
            }
        }
    }
}
