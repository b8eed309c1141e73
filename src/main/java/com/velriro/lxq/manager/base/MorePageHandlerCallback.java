/*
 * Handles load-more messages for a BaseListFragment, with the same reply and error cases as the
 * first-page callback. It differs in ending the load-more state and reporting every message in the
 * list footer rather than by toast. A further-page reply advances pageIndex and a first-page reply
 * resets it, so pageIndex follows whichever reply arrives last.
 */
package com.velriro.lxq.manager.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;

final class MorePageHandlerCallback implements Handler.Callback {
    final BaseListFragment fragment;

    MorePageHandlerCallback(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        String errormsg = null;
        switch (msg.what) {
            // Further-page reply: code 1 parses with showTip true. pageIndex rises by one whatever
            // the outcome, for example from 1 to 2, so the next loadMore asks for the page after
            // it even when this reply carried an error.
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
                fragment.pageIndex++;
                break;
            // Error codes set a fixed text. On an empty list with a tip helper, that text goes to
            // the tip view as well as to the footer.
            case 10:
                errormsg = "可能网络有异常！";
                if (fragment.adapter != null && fragment.adapter.getCount() <= 0 && fragment.tipHelper != null) {
                    fragment.tipHelper.showMessage(errormsg + ",点击重试", 0);
                }
                break;
            case 13:
                // Only switches refreshing on; errormsg stays null, so the footer is left
                // unchanged.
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
            // A first-page reply here parses without a tip and resets pageIndex to 0.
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
        }

        if (fragment.listView != null) {
            // Runs for every code, so the footer's loading state always ends.
            fragment.listView.onLoadMoreComplete();
        }

        fragment.dismissLoadingDialog();

        // Any non-empty text replaces the footer text unless the activity is finishing, including
        // parse results and server messages; nothing is toasted.
        if ((fragment.activity == null || !fragment.activity.isFinishing()) && !TextUtils.isEmpty(errormsg)) {
            if (fragment.listView != null) {
                fragment.listView.getmEndLoadTipsTextView().setText(errormsg);
            }
        }
        // Returns false, so under Handler.Callback rules the handler's own handleMessage still
        // runs.
        return false;
    }
}
