/*
 * Local broadcast receiver that FinanceFragment registers for two actions. On either action it
 * resends requests whose replies reach the fragment's handler and FinanceMessageHandler.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velriro.lxq.manager.bean.GetResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class FinanceRefreshReceiver extends BroadcastReceiver {
    private final FinanceFragment fragment;

    FinanceRefreshReceiver(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // equals is called on the action, which the registered filter only ever matches as one of
        // the two strings.
        String action = intent.getAction();
        // The data action reloads both figures like a pull; the password action resends just the
        // password check, and its reply comes back as what 8.
        if (action.equals("com.velriro.zjs.shopmanager.action.refresh.account.data")) {
            // The spinner is shown separately because onRefresh only sends the requests.
            fragment.refreshWithDelay();
            fragment.refreshListener.onRefresh();
        } else if (action.equals("com.velriro.zjs.shopmanager.action.refresh.account.cash.pwd")) {
            List<NameValuePair> param2 = new ArrayList<>();
            param2.add(new BasicNameValuePair("shopId", fragment.appContext.getShopId() + ""));
            fragment.sessionManager.postByKey("shopapp_checkIsSetPassword",
                    fragment.handler, param2, GetResult.class, 8);
        }
    }
}
