/*
 * Requests deletion of one moment through the key "shopapp_deleteConversation", sending its id as
 * conversationId. The row position is saved in the fragment's currentPage first. The response
 * (message 5002 on refreshHandler) carries no position, and on success the handler removes the
 * adapter item at that saved index.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.MomentsBean;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class DeleteMomentClickListener implements View.OnClickListener {
    final MomentsAdapter adapter;
    final int position;
    final MomentsBean bean;

    DeleteMomentClickListener(MomentsAdapter adapter, int position, MomentsBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        adapter.fragment.currentPage = position;
        List datePair = new LinkedList();
        datePair.add(new BasicNameValuePair("conversationId", (new StringBuilder()).append(bean.getId()).toString()));
        adapter.fragment.imageHelper.postByKey("shopapp_deleteConversation", adapter.fragment.refreshHandler, datePair, GetResult.class, 5002);
    }
}
