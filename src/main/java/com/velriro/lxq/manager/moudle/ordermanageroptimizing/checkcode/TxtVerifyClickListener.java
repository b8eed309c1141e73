/*
 * Passes the typed order code to OrderCheckFragment.verifyCode after recording an analytics click
 * event.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class TxtVerifyClickListener implements View.OnClickListener {
    final OrderCheckFragment fragment;

    TxtVerifyClickListener(OrderCheckFragment paramOrderCheckFragment) {
        fragment = paramOrderCheckFragment;
    }

    @Override
    public final void onClick(View paramView) {
        MobclickAgent.onEvent(fragment.context, "OrderMaangerUI_TxtVerifyClick");
        String str = fragment.inputEdit.getText().toString();
        // When logged out the click is ignored with no message; checking the code's content is
        // left to verifyCode.
        if (fragment.appContext.isLogin) {
            fragment.verifyCode(str);
        }
    }
}
