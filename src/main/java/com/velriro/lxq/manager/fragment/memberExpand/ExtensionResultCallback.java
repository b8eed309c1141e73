/*
 * Handles the reply to the status check that MemberExtensionActivity sends when it starts, and
 * picks which page that activity shows.
 */
package com.velriro.lxq.manager.fragment.memberExpand;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ExtensionResultCallback extends SimpleResultCallback {
    final  MemberExtensionActivity owner ;
    ExtensionResultCallback(MemberExtensionActivity memberExtensionActivity) {
        owner=memberExtensionActivity;
    }

    @Override
    public final void onSuccess(Object o, int statusCode) {
        super.onSuccess(o, statusCode);
        GetResult result = (GetResult) o;
        if (result != null) {
            if (result.getResultCode() == 1) {
                // When the result code is 1, enable -1 opens the init page and 0 or 1 opens the
                // expand page; any other value shows nothing.
                int enable = result.getResultObj().getEnable();
                if (enable == -1) {
                    //显示开户页面
                    owner.showInitPage();
                } else {
                    if (enable == 1 || enable == 0) {
                        //显示会员推广界面
                        owner.showExpandPage();
                    }
                }
            } else {
                // Any result code other than 1 shows the server message as a toast, and a null
                // result does nothing.
                ToastUtils.show(owner.self, result.getResultMsg());
            }
        }
    }
}
