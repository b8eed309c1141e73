/*
 * Turns the fragment's network replies into UI updates by dispatching on the message's what code.
 * The fragment's request codes cover adding a category, removing goods and moving goods; 11 is the
 * category list; 10, 12, 13 and 14 are failure notices. On success, changes either re-request
 * categories or refresh the goods list and broadcast a menu refresh; failures show the server's
 * message. For every code, the loading dialog is dismissed and any collected text is toasted once
 * at the end.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class GoodsResultHandler implements Handler.Callback {
    final MenuCategoryGoodsFragment owner;

    GoodsResultHandler(MenuCategoryGoodsFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what;
        ResultObj resultObj;
        GetResult result;
        String info;
        List<MenuCategoryBean> list;

        result = null;
        what = msg.what;
        // The branches for 5001, 11, 5002 and 5003 read result and so need a GetResult in obj;
        // codes 10, 12, 13 and 14 only use fixed texts.
        if (msg != null && msg.obj != null) {
            result = (GetResult) msg.obj;
        }
        info = null;
        switch (what) {
            case MenuCategoryGoodsFragment.REQUEST_CODE_ADD_CATEGORY:
                // Result code 1 means success; any other code toasts the server's message.
                switch (result.getResultCode()) {
                    case 1:
                        owner.requestCategories();
                        info = "添加成功";
                        break;
                    default:
                        info = result.getResultMsg();
                        break;
                }
                break;
            case 11:
                switch (result.getResultCode()) {
                    case 1:
                        resultObj = result.getResultObj();
                        if (resultObj != null) {
                            list = resultObj.getGoodsCateList();
                            // A non-empty list replaces categoryList's contents, creating the list
                            // first if needed; an empty or null list clears it, and a null
                            // resultObj leaves it untouched.
                            if (list != null && list.size() > 0) {
                                if (owner.categoryList == null) {
                                    owner.categoryList = new ArrayList<MenuCategoryBean>();
                                }
                                if (owner.categoryList != null) {
                                    owner.categoryList.clear();
                                }
                                owner.categoryList.addAll(list);

                            } else if (owner.categoryList != null) {
                                owner.categoryList.clear();
                            }
                        }
                        break;
                    default:
                        info = result.getResultMsg();
                        break;
                }
                break;
            case 10:
                info = "可能网络有异常！";
                break;
            case 12:
                info = "请求失败数据异常！";
                break;
            case 14:
                info = "解析数据异常！";
                break;
            case 13:
                info = "尚无数据！";
                break;


            case MenuCategoryGoodsFragment.REQUEST_CODE_REMOVE_GOODS:
                switch (result.getResultCode()) {
                    case 1:
                        info = "移出分类成功";
                        //移出分类之后
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.menu"));
                        owner.refresh();
                        break;
                    default:
                        info = result.getResultMsg();
                        break;
                }
                break;
            // On success the confirmation is a tip dialog rather than a toast, so info stays null.
            // That dialog targets the move request code, which the fragment's positive-button
            // handler ignores.
            case MenuCategoryGoodsFragment.REQUEST_CODE_MOVE_CATEGORY:
                switch (result.getResultCode()) {
                    case 1:
                        owner.refresh();
                        //移动分类之后
                        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.menu"));
                        owner.showTipDialog("恭喜，移到其他分类成功");
                        break;
                    default:
                        info = result.getResultMsg();
                        break;
                }
                break;

        }
        // Runs for every message, including unknown codes. Returning false tells the
        // Handler.Callback contract that the message was not consumed.
        owner.dismissLoadingDialog();
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.showToast(owner.context, info);
        }
        return false;
    }

}
