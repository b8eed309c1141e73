package com.shop.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A finished password reset sends action.login.input; the landing page then opens the login form
 * with the saved account.
 */
final class LoginInputReceiver extends BroadcastReceiver {

    final LoginPreviewFragment owner;

    LoginInputReceiver(LoginPreviewFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.velriro.zjs.shopmanager.action.login.input".equals(intent.getAction())) {
            owner.openLogin();
        }
    }
}
