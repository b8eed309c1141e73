/*
 * Handles the reply to the branch-shop upload, which arrives on the fragment's WeakHandler. Every
 * reply re-enables the commit button and closes the loading dialog. Message codes 10 and 12 to 14
 * map to fixed error texts. For code 11, the GetResult either marks success or supplies the
 * server's own message. On success the host activity is notified and three local broadcasts go
 * out, so other screens refresh their shop data.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ResultHandler implements Handler.Callback {

    final ShopAddFragment fragment;

    ResultHandler(ShopAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String errorStr = null;
        // This is done first so the user can submit again after any outcome, including an unknown
        // message code.
        fragment.setCommitEnabled(true);
        switch (msg.what) {
            case 10:
                errorStr = "可能网络有异常！";
                break;
            case 11:
                final GetResult beanResult = (GetResult) msg.obj;
                // Only result code 1 counts as success; any other code shows the text the server
                // sent back.
                switch (beanResult.getResultCode()) {
                    case 1://添加分店成功
                        // The activity is only notified when it implements BeanActionListener; the
                        // broadcasts are sent either way.
                        if (fragment.activity instanceof BeanActionListener)
                            ((BeanActionListener) fragment.activity).onBeanAction(3, null);
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shopMsg"));
                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.addshopsuccess"));

                        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.send.msg"));
                        break;
                    default:
                        errorStr = beanResult.getResultMsg();
                        break;
                }
                break;
            case 14:
                errorStr = "解析数据异常！";
                break;
            case 13:
                errorStr = "尚无数据！";
                break;
            case 12:
                errorStr = "请求失败数据异常！";
                break;
        }
        fragment.dismissDialog();
        // On success, or for an unlisted message code, errorStr stays null and no toast is shown.
        if (!TextUtils.isEmpty(errorStr))
            ToastUtils.show(fragment.context, errorStr);
        return false;
    }
}
