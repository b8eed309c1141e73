/*
 * Receives the activity-detail reply, stores the returned detail on the fragment and has it fill
 * the form, or shows a parse, server or network error. Both callbacks end by dismissing the
 * progress dialog.
 */
package com.velriro.lxq.manager.fragment.event;

import android.os.Message;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.ApiClient;

/**
 * 活动详情加载回调 —— 取得活动详情后通知页面
 */
final class ActivityLoadCallback extends ApiClient.ResultCallback {

    final ThematicActivityFragment fragment;

    ActivityLoadCallback(ThematicActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        Message msg = (Message) obj;
        // A what of 12 marks a failed parse; any other what carries a GetResult in msg.obj.
        if (msg.what == 12) {
            fragment.showErrorParse();
        } else {
            GetResult getResult = (GetResult) msg.obj;
            switch (getResult.getResultCode()) {
                case 1:
                    if (getResult != null) {
                        ResultObj resultObj = getResult.getResultObj();
                        if (resultObj != null && resultObj.getShopThematicDetail() != null) {
                            // Stored on the fragment first so it is in place when fillActivityData
                            // runs; an empty result or missing detail leaves the form unchanged.
                            fragment.editingActivity = resultObj.getShopThematicDetail();
                            fragment.fillActivityData();
                        }
                    }
                    break;

                default:
                    // Any result code other than 1 shows the server's own message.
                    fragment.showError(getResult.getResultMsg());
                    break;
            }
        }
        fragment.dismissDialog();
    }

    @Override
    public void onError() {
        fragment.showErrorNet();
        fragment.dismissDialog();
    }
}
