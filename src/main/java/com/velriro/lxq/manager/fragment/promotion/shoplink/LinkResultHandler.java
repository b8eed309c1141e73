/*
 * Turns the network responses for the shop-link screen into UI actions. It receives the messages
 * that the fragment's requests deliver through handler30: code 11 is the link-list load and 5005
 * is the submission. A successful load adds one row per returned link, and a successful submit
 * broadcasts the submitted row count and asks whether to keep adding. Transport failures map to
 * fixed error texts, while server failures use the result message. Every message ends by
 * dismissing the loading dialog and toasting any error.
 */
package com.velriro.lxq.manager.fragment.promotion.shoplink;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.FriendLink;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.List;

final class LinkResultHandler implements Handler.Callback {
    final ShopLinkFragment fragment;

    LinkResultHandler(ShopLinkFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean handleMessage(Message msg) {
        String errStr = null;
        // Codes 10, 12, 13, 14 and 20 only pick a fixed error text. An unlisted code leaves errStr
        // null, so the loading dialog is dismissed and nothing is shown.
        switch (msg.what) {
            case 10:
                errStr = "可能网络有异常！";
                break;
            case 11: {
                GetResult rs = (GetResult) msg.obj;
                switch (rs.getResultCode()) {
                    case 1: {
                        ResultObj ro = rs.getResultObj();
                        if (ro != null) {
                            List<FriendLink> list = ro.getLinkNavigationList();
                            // Each link goes through addLinkRow, whose container insert fires the
                            // hierarchy listener, so labels and the add button update per row.
                            if (list != null && list.size() > 0) {
                                for (FriendLink link : list) {
                                    fragment.addLinkRow(link);
                                }
                            }
                        }
                        break;
                    }
                    default:
                        errStr = rs.getResultMsg();
                        break;
                }
                break;
            }
            case 12:
                errStr = "请求失败数据异常！";
                break;
            case 13:
                errStr = "尚无数据！";
                break;
            case 14:
                errStr = "解析数据异常！";
                break;
            case 20:
                errStr = "还未选择或创建餐厅";
                break;
            case 5005: {
                GetResult rs = (GetResult) msg.obj;
                switch (rs.getResultCode()) {
                    case 1: {
                        Intent intent1 = new Intent(
                                "com.velriro.zjs.shopmanager.action.promtion.data.number");
                        // linkCount was set by the last buildLinkParams run, so it counts only the
                        // rows actually sent.
                        intent1.putExtra("linknum", fragment.linkCount);
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent1);

                        // Request code 202 routes the answer back to the fragment, where Close
                        // finishes the activity.
                        SimpleDialogFragment
                                .createBuilder(fragment.activity,
                                        fragment.getChildFragmentManager())
                                .setTitle("提交成功，是否继续添加").setPositiveButtonText("确定")
                                .setNegativeButtonText("关闭")
                                .setTargetFragment(fragment, 202).show();

                        break;
                    }
                    default:
                        errStr = rs.getResultMsg();
                        break;
                }
                break;
            }
        }
        fragment.dismissDialog();
        if (!TextUtils.isEmpty(errStr)) {
            ToastUtils.show(fragment.context, errStr);
        }
        return false;
    }
}
