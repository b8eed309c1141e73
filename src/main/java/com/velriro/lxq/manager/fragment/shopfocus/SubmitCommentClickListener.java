/*
 * Submits the text typed into the fragment's comment input as a comment on one conversation, or as
 * a reply when a target comment was given. With no current shop (negative id) it only shows a
 * toast. Otherwise it shows the loading dialog, closes the input popup and posts to
 * "shopapp_addComment". The answer is delivered as message 11 to the fragment's deleteHandler.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class SubmitCommentClickListener implements View.OnClickListener {
    final MomentsFragment fragment;
    /**
     * Sent as conversationId, so it holds the id of the conversation being commented on, not a
     * list position.
     */
    final int position;
    final CommentBean replyTo;

    SubmitCommentClickListener(MomentsFragment fragment, int position, CommentBean replyTo) {
        this.fragment = fragment;
        this.position = position;
        this.replyTo = replyTo;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        if(fragment.appContext.getCurrentShopId() < 0)
        {
            ToastUtils.show(fragment.context, "\u8BF7\u5148\u521B\u5EFA\u9910\u5385");
        } else
        {
            String content = fragment.commentInput.getText().toString().trim().replace("\\s*", "");
            fragment.loadingDialog.setMessage("\u63D0\u4EA4\u8BC4\u8BBA.....");
            fragment.loadingDialog.show();
            fragment.popupWindow.dismiss();
            List data = new LinkedList();
            data.add(new BasicNameValuePair("shopId", (new StringBuilder()).append(fragment.appContext.getCurrentShopId()).toString()));
            data.add(new BasicNameValuePair("conversationId", (new StringBuilder()).append(position).toString()));
            data.add(new BasicNameValuePair("content", content));
            // replying to an existing comment
            if(replyTo != null)
            {
                data.add(new BasicNameValuePair("replyId", (new StringBuilder()).append(replyTo.getId()).toString()));
                data.add(new BasicNameValuePair("replyShopId", (new StringBuilder()).append(replyTo.getShopId()).toString()));
            }
            ApiClient apiClient = fragment.imageHelper;
            WeakHandler handler = fragment.deleteHandler;
            String url = apiClient.urlMap.get("shopapp_addComment");
            apiClient.send(HttpRequest.HttpMethod.POST, handler, data, url, GetResult.class, 11);
        }
    }
}
