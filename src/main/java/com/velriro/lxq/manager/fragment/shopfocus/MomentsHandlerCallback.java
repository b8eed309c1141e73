/*
 * Handles responses to likes and moment deletions. A successful like (message 11, code 1) adds the
 * current shop to the likes of the moment at the oldest position in idList, then redraws. Every
 * other like outcome also removes that position, including network (10) and request (12) failures
 * flagged with arg1 11, so idList stays in step with pending requests. A successful delete (5002)
 * removes the row at currentPage and refreshes. Errors are shown as toasts after the loading
 * dialog is dismissed.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.MomentsBean;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MomentsHandlerCallback implements Handler.Callback {
    final MomentsFragment fragment;

    MomentsHandlerCallback(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        String error = null;
        switch(msg.what)
        {
        case 11:
            GetResult obj = (GetResult)msg.obj;
            switch(obj.getResultCode())
            {
            case 1:
                // add the current shop to the likes of the pending moment
                MomentsBean bean = (MomentsBean)fragment.adapter6.getItem(((Integer)fragment.idList.get(0)).intValue());
                CommentBean commentBean = new CommentBean();
                commentBean.setShopId(fragment.appContext.getCurrentShopId());
                commentBean.setShopName(fragment.appContext.getCurrentShop().getShopName());
                bean.getInterests().add(commentBean);
                fragment.adapter6.notifyDataSetChanged();
                fragment.idList.remove(0);
                break;

            default:
                error = obj.getResultMsg();
                // Failed likes also remove their position so the next reply matches the next
                // queued row.
                fragment.idList.remove(0);
                break;
            }
            break;

        case 5002: 
            GetResult resultBean = (GetResult)msg.obj;
            switch(resultBean.getResultCode())
            {
            default:
                error = resultBean.getResultMsg();
                break;

            case 1:
                fragment.adapter6.remove(fragment.currentPage);
                fragment.adapter6.notifyDataSetChanged();
                fragment.refresh();
                break;
            }
            break;

        case 10:
            error = "\u53EF\u80FD\u7F51\u7EDC\u6709\u5F02\u5E38\uFF01";
            // Only failures of a like request (arg1 11) have a queued position; the isEmpty check
            // avoids removing from an empty list.
            if (msg.arg1 == 11 && !fragment.idList.isEmpty()) fragment.idList.remove(0);
            break;

        case 12:
            error = "\u8BF7\u6C42\u5931\u8D25\u6570\u636E\u5F02\u5E38\uFF01";
            if (msg.arg1 == 11 && !fragment.idList.isEmpty()) fragment.idList.remove(0);
            break;

        case 13:
            error = "\u5C1A\u65E0\u6570\u636E\uFF01";
            break;

        case 14:
            error = "\u89E3\u6790\u6570\u636E\u5F02\u5E38\uFF01";
            break;
        }
        fragment.dismissLoadingDialog();
        if(!TextUtils.isEmpty(error))
            ToastUtils.show(fragment.context, error);
        return false;
    }
}
