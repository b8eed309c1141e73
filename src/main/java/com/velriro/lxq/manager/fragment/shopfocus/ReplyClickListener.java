/*
 * Opens the comment input to reply to the comment stored in the clicked view's tag. It passes that
 * comment's conversation id, a hint made of a fixed prefix plus the author's shop name, and the
 * comment itself as the reply target.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.CommentBean;

final class ReplyClickListener implements View.OnClickListener {
    final MomentsFragment fragment;

    ReplyClickListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        CommentBean commentBean = (CommentBean)v.getTag();
        fragment.showCommentInput(Integer.parseInt(commentBean.getConversationId()), (new StringBuilder()).append("\u56DE\u590D").append(commentBean.getShopName()).toString(), commentBean);
    }
}
