/*
 * Reloads the finance page by sending two requests keyed by shopId to the fragment's handler. A
 * GET for the finance detail is answered as what 11, and a POST for the cash-password check is
 * answered as what 8. Both the pull gesture and FinanceFragment.initEvent use it; the receiver
 * uses it for the data action.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.support.v4.widget.SwipeRefreshLayout;

import com.velriro.lxq.manager.bean.GetResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class FinanceRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {
    private final FinanceFragment fragment;

    FinanceRefreshListener(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 刷新商家财务数据
     */
    @Override
    public void onRefresh() {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("shopId", fragment.appContext.getShopId() + ""));
        fragment.sessionManager.getByKey("shopapp_financeDetail", fragment.handler,
                param, GetResult.class, 11);

        List<NameValuePair> param2 = new ArrayList<>();
        param2.add(new BasicNameValuePair("shopId", fragment.appContext.getShopId() + ""));
        fragment.sessionManager.postByKey("shopapp_checkIsSetPassword", fragment.handler,
                param2, GetResult.class, 8);
    }
}
