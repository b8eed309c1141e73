/*
 * Handles the reply to a member search started by MemberSelectFragment. It fills the search
 * adapter on success and shows a tip otherwise, and it always closes the loading dialog
 * afterwards.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;

import java.util.List;

final class MemberResultCallback implements Handler.Callback {
    final MemberSelectFragment owner;

    MemberResultCallback(MemberSelectFragment owner){
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            case 10:
                message = "可能网络有异常！";
                break;
            case 12:
                message = "请求失败数据异常！";
                break;
            case 11:
                // Only what 11 carries a GetResult in obj. Within it, result code 1 is success,
                // and any other code shows the server's own message.
                GetResult result = (GetResult) msg.obj;
                switch (result.getResultCode()) {
                    case 1:
                        final ResultObj obj = result.getResultObj();
                        if (null != obj){
                            List<Member> list2 = obj.getMemberList();
                            // Found members are appended to the existing search results, since
                            // clear is false. An empty or null list empties the adapter and sets
                            // an empty message, so no tip shows.
                            if (null != list2 && list2.size() > 0)
                                owner.searchAdapter.addData(list2, false);
                            else {
                                owner.searchAdapter.clearData(true);
                                message = "";
                            }
                        }
                        break;
                    default:
                        message = result.getResultMsg();
                        break;
                }
                break;
            case 13:
                message = "尚无数据！";
                break;
            case 14:
                message = "解析数据异常！";
                break;
        }

        // This runs for every message. Unknown what values, and a null result object, leave
        // message null and show no tip.
        owner.dismissLoadingDialog();

        if (!TextUtils.isEmpty(message))
            owner.searchTips.showMessage(message, 0);

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
