/*
 * Handles the msgDialogList response requested by MessageFragment.loadPage and fills the two
 * header previews (school text and order push text), or clears each one when its part is absent. A
 * result is applied only when it is non-null, has code 1 and carries a result object; anything
 * else leaves the header as it was.
 */
package com.velriro.lxq.manager.fragment.main;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.MessageBean;
import com.velriro.lxq.manager.bean.OrderPushBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.SystemMessageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class DialogResultCallback extends SimpleResultCallback {
    final MessageFragment fragment;

    DialogResultCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object, int flag) {
        GetResult result = (GetResult) object;
        if (result == null) return;

        ResultObj resultObj = result.getResultObj();
        if (result.getResultCode() == 1 && resultObj != null) {
            List<MessageBean> beans = resultObj.getDialogList();

            if (beans == null || beans.isEmpty()) {
                // An empty or missing dialog list shows a toast only when the flag is 202; with
                // flag 201 nothing is shown. Either way the previews below are still updated.
                if (flag != 201 && flag == 202) {
                    ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_null));
                }
            }

            // 在街上学院信息
            SystemMessageBean school = resultObj.getSchool();
            // Each preview is cleared to an empty string when its part is missing, so text from an
            // earlier refresh does not stay on screen.
            if (school != null) {
                fragment.schoolContent.setText(school.getContent());
            } else {
                fragment.schoolContent.setText("");
            }

            // 系统消息
            OrderPushBean orderMsg = resultObj.getOrderMsgPush();
            if (orderMsg != null) {
                fragment.systemContent.setText(orderMsg.getContent());
            } else {
                fragment.systemContent.setText("");
            }
        }
    }
}
