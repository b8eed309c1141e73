/*
 * Handles refresh messages for a BaseListFragment, turning the code in msg.what into list updates
 * and user messages. Result payloads go to parseResult, pageIndex is reset or advanced, and error
 * codes pick a fixed text. Afterwards, for every code, the pull-to-refresh header is closed, the
 * loading dialog dismissed and any text shown in the tip view, the list footer or a toast.
 */
package com.velriro.lxq.manager.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class FirstPageHandlerCallback implements Handler.Callback {
    final BaseListFragment fragment;

    FirstPageHandlerCallback(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        String errormsg = null;
        switch (msg.what) {
            // First-page reply: result code 1 lets the fragment parse without a tip, and a
            // non-null return becomes the message; any other code shows the server's message.
            // pageIndex goes back to 0 whatever the outcome.
            case 201:
                if (fragment.adapter != null && msg != null) {
                    final GetResult getResult = (GetResult) msg.obj;
                    if (getResult == null) {
                        errormsg = null;
                    } else {
                        switch (getResult.getResultCode()) {
                            case 1:
                                final Object obj = fragment.parseResult(getResult, false);
                                if (obj != null) {
                                    errormsg = obj.toString();
                                }
                                break;
                            default:
                                errormsg = getResult.getResultMsg();
                                break;
                        }
                    }
                }
                fragment.pageIndex = 0;
                break;
            case 202:
                if (fragment.adapter != null && msg != null) {
                    final GetResult getResult = (GetResult) msg.obj;
                    if (getResult == null) {
                        errormsg = null;
                    } else {
                        switch (getResult.getResultCode()) {
                            case 1:
                                final Object obj = fragment.parseResult(getResult, true);
                                if (obj != null) {
                                    errormsg = obj.toString();
                                }
                                break;
                            default:
                                errormsg = getResult.getResultMsg();
                                break;
                        }
                    }
                }
                // A further-page reply arriving here still advances the page, for example from 0
                // to 1.
                fragment.pageIndex++;
                break;
            // Codes 10, 14, 12 and 20 each set a fixed text. If the list is empty and a tip helper
            // exists, the text also goes to the tip view, with a click-to-retry suffix for all but
            // 20.
            case 10:
                errormsg = "可能网络有异常！";
                if (fragment.adapter != null && fragment.adapter.getCount() <= 0 && fragment.tipHelper != null) {
                    fragment.tipHelper.showMessage(errormsg + ",点击重试", 0);
                }
                break;
            case 13:
                // Code 13 only turns the refreshing state on and leaves errormsg null, so nothing
                // else is shown.
                fragment.setRefreshing(true);
                break;
            case 14:
                errormsg = "解析数据异常！";
                if (fragment.adapter != null && fragment.adapter.getCount() <= 0 && fragment.tipHelper != null) {
                    fragment.tipHelper.showMessage(errormsg + ",点击重试", 0);
                }
                break;
            case 12:
                errormsg = "请求失败数据异常！";
                if (fragment.adapter != null && fragment.adapter.getCount() <= 0 && fragment.tipHelper != null) {
                    fragment.tipHelper.showMessage(
                            errormsg + ",点击重试", 0);
                }
                break;
            case 20:
                errormsg = "还未选择或创建餐厅！";
                if (fragment.adapter != null && fragment.adapter.getCount() <= 0 && fragment.tipHelper != null) {
                    fragment.tipHelper.showMessage(errormsg, 0);
                }
                break;
        }

        if (fragment.listView != null) {
            // Runs for every code, unknown ones included, so the pull-to-refresh header always
            // closes.
            fragment.listView.onRefreshComplete();
        }

        fragment.dismissLoadingDialog();

        // Messages are dropped only while the activity is finishing; a null activity still lets
        // them through.
        if ((fragment.activity == null || !fragment.activity.isFinishing()) && !TextUtils.isEmpty(errormsg)) {
            // The all-loaded text is never toasted; with an empty list it becomes a refresh prompt
            // in the tip view.
            if (errormsg.equals("已加载全部！")) {
                // 已加载全部
                if (fragment.adapter != null && fragment.adapter.getCount() <= 0 && fragment.tipHelper != null) {
                    fragment.tipHelper.showMessage("暂无数据，点击刷新", 0);
                }
            } else {
                // This one text goes to the list footer instead of a toast.
                if (fragment.listView != null && errormsg.equals("暂无会员加入!")) {
                    fragment.listView.getmEndLoadTipsTextView().setText(errormsg);
                } else if (fragment.tipHelper == null
                        || fragment.adapter != null && fragment.adapter.getCount() > 0) {
                    // The toast shows only when no tip helper exists or the list has rows. With an
                    // empty list and a tip helper, codes 10 to 20 have already put their text in
                    // the tip view, so code 10 on an empty list shows only the tip.
                    ToastUtils.show(fragment.context, errormsg);
                }

            }
        }
        // Returns false, so under Handler.Callback rules the handler's own handleMessage still
        // runs.
        return false;
    }
}
