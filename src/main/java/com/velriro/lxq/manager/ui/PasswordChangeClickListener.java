/*
 * Opens ShopManagerActivity for the login-password change screen through startTypedActivity,
 * passing type 78 and the title "登录密码修改".
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class PasswordChangeClickListener implements View.OnClickListener {
    final Uesr_message_Activity activity;

    PasswordChangeClickListener(Uesr_message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTypedActivity(ShopManagerActivity.class, 78,
                "登录密码修改");
    }
}
