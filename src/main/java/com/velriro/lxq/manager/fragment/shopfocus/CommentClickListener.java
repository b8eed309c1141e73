/*
 * Opens the fragment's comment input for a moment, or only shows a toast when there is no current
 * shop (its id is negative).
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.MomentsBean;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CommentClickListener implements View.OnClickListener {
    final MomentsAdapter adapter;
    final MomentsBean bean;

    CommentClickListener(MomentsAdapter adapter, MomentsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        if(adapter.app.getCurrentShopId() < 0)
        {
            ToastUtils.show(adapter.mContext, "\u8BF7\u5148\u521B\u5EFA\u9910\u5385");
        } else
        {
            // Unlike the reply path, this passes no hint text and no reply target, only the moment
            // id.
            adapter.fragment.showCommentInput(bean.getId(), null, null);
        }
    }
}
