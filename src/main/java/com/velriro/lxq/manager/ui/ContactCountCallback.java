/*
 * Handles the reply to the contact count request. On result code 1 with a result object, it writes
 * the member and merchant counts into the first two pager tab titles and refreshes the adapter.
 * Failure replies, network errors and parse errors each show a toast instead.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.ViewPageInfo;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.List;

final class ContactCountCallback extends OkHttpUtils.ResultCallback {

    final MessageManager_ContactActivity contactActivity;

    ContactCountCallback(MessageManager_ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public final void onError(Request request, Exception exception) {
        contactActivity.showToast("数据获取失败，请检查您的网络信息");
    }

    @Override
    public final void onResponse(Object response) {
        GetResult getResult = (GetResult) response;
        // Any result code other than 1 shows the server message and returns without touching the
        // titles.
        if (getResult == null || getResult.getResultCode() != 1) {
            ToastUtils.showToast(contactActivity.app,
                    getResult.getResultMsg());
            return;
        }
        ResultObj resultObj = getResult.getResultObj();
        if (resultObj != null) {
            List<ViewPageInfo> infos = contactActivity.pagerAdapter.pageInfos;
            // Each title is the count followed by its label, e.g. 12 becomes 12会员. pageInfos must
            // hold at least two entries.
            infos.get(0).title = resultObj.getMemberNumber() + "会员";
            infos.get(1).title = resultObj.getMerchantsNumber() + "商家";
            // Without this call the pager would keep showing the old titles.
            contactActivity.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onParseError(String response, int id) {
        super.onParseError(response, id);
        contactActivity.showToast("数据获取失败，请稍后在试");
    }
}
