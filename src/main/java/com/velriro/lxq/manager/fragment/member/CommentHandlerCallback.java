/*
 * Turns messages posted to the comment fragment's handler into user feedback. Codes 10, 12, 13 and
 * 14 each pick a fixed toast text. Code 11 carries the GetResult of a delete started in
 * MemberCommentFragment.onIndexChanged: result code 1 removes the row saved in deletePosition, and
 * any other code shows the server's message.
 */
package com.velriro.lxq.manager.fragment.member;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CommentHandlerCallback implements Handler.Callback {

    final MemberCommentFragment fragment;

    CommentHandlerCallback(MemberCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String mess = null;
        switch (message.what) {
            case 10:    // network error
                mess = "可能网络有异常！";
                break;
            case 14:    // parse error
                mess = "解析数据异常！";
                break;
            case 12:    // request failed
                mess = "请求失败数据异常！";
                break;
            case 13:    // no data
                mess = "尚无数据！";
                break;
            // The what value 11 is the request code passed to imageHelper.send in onIndexChanged,
            // so message.obj is that delete call's GetResult.
            case 11:    //删除数据
                GetResult result = (GetResult) message.obj;
                Integer resultCode = result.getResultCode();
                switch (resultCode) {
                    case 1:
                        fragment.adapter10.remove(fragment.deletePosition);
                        // Reset to -1 so no stale index is kept once the row is gone.
                        fragment. deletePosition = -1;
                        mess = "删除评论成功！";
                        break;
                    default:
                        mess = result.getResultMsg();
                        break;
                }
                break;
        }
        // Runs for every what value, including unlisted ones, so the dialog shown before a delete
        // is always asked to close.
        fragment.dismissLoadingDialog();
        // A null or empty text, from an unlisted what value or a blank server message, shows no
        // toast.
        if (!TextUtils.isEmpty(mess)) {
            ToastUtils.show(fragment.context, mess);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
