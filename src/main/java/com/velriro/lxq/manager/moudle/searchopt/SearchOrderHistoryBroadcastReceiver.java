/*
 * Saves search keywords sent by broadcast into the order history. Only intents whose action equals
 * the string below are handled; the keyword comes from the "string" extra and goes to saveHistory,
 * and any DbException is printed.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.DbException;

final class SearchOrderHistoryBroadcastReceiver extends BroadcastReceiver {
    final SearchOrderHistoryActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.velriro.zjs.shopmanager.action.seach")) {
            try {
                if (false) {
                    throw (DbException) null;
                }
                activity.saveHistory(intent.getStringExtra("string"));
            } catch (DbException dbexception) {
                dbexception.printStackTrace();
            }
        }
    }

    SearchOrderHistoryBroadcastReceiver(SearchOrderHistoryActivity searchorderhistoryactivity1) {
        activity = searchorderhistoryactivity1;
    }
}
