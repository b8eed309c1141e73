/*
 * Sends a like ("addInterest") request for one moment when its like control is clicked. The
 * clicked row position is queued in the fragment's idList before the POST goes out. The response
 * arrives as message 11 on the fragment's refreshHandler, where the oldest queued position tells
 * the handler which moment to update.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.MomentsBean;
import com.velriro.lxq.manager.utils.ApiClient;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class AddInterestClickListener implements View.OnClickListener {
    final MomentsAdapter adapter;
    final int position;
    final MomentsBean bean;

    AddInterestClickListener(MomentsAdapter adapter, int position, MomentsBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        // Queued before sending so the handler, which reads index 0, can pair each response with
        // its row; two quick clicks queue two positions in click order.
        adapter.fragment.idList.add(Integer.valueOf(position));
        List datePair = new LinkedList();
        datePair.add(new BasicNameValuePair("shopId", (new StringBuilder()).append(adapter.app.getCurrentShopId()).toString()));
        datePair.add(new BasicNameValuePair("conversationId", (new StringBuilder()).append(bean.getId()).toString()));
        ApiClient apiClient = adapter.fragment.imageHelper;
        WeakHandler handler = adapter.fragment.refreshHandler;
        String url = apiClient.urlMap.get("shopapp_addInterest");
        apiClient.send(HttpRequest.HttpMethod.POST, handler, datePair, url, GetResult.class, 11);
    }
}
