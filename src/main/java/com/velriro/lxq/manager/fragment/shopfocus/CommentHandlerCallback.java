/*
 * Turns the results of comment requests into UI feedback. Message 5002 carries a delete-comment
 * result and 11 an add-comment result, each a GetResult whose code 1 triggers a refresh, while any
 * other code shows the server message. Codes 10, 12, 13 and 14 map to fixed texts. Whatever the
 * outcome, the loading dialog is dismissed and any chosen text is shown as a toast.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CommentHandlerCallback implements Handler.Callback {
    final MomentsFragment fragment;

    CommentHandlerCallback(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        String error = null;
        switch(msg.what)
        {
        case 5002: 
            GetResult obj = (GetResult)msg.obj;
            switch(obj.getResultCode())
            {
            default:
                error = obj.getResultMsg();
                break;

            case 1:
                error = "\u5220\u9664\u6210\u529F";
                // Cleared after a successful delete so the removed comment is no longer held as
                // the selection.
                fragment.selectedComment = null;
                fragment.refresh();
                break;
            }
            break;

        case 11:
            GetResult resultBean = (GetResult)msg.obj;
            switch(resultBean.getResultCode())
            {
            default:
                error = resultBean.getResultMsg();
                break;

            case 1:
                error = "\u8BC4\u8BBA\u6210\u529F";
                fragment.refresh();
                break;
            }
            break;

        case 10:
            error = "\u53EF\u80FD\u7F51\u7EDC\u6709\u5F02\u5E38\uFF01";
            break;

        case 12:
            error = "\u8BF7\u6C42\u5931\u8D25\u6570\u636E\u5F02\u5E38\uFF01";
            break;

        case 13:
            error = "\u5C1A\u65E0\u6570\u636E\uFF01";
            break;

        case 14:
            error = "\u89E3\u6790\u6570\u636E\u5F02\u5E38\uFF01";
            break;
        }
        fragment.dismissLoadingDialog();
        // Unknown message codes leave the text null, so they only close the dialog and show no
        // toast.
        if(!TextUtils.isEmpty(error))
            ToastUtils.show(fragment.context, error);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
