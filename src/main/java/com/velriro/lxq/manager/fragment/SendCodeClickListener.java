/*
 * Click listener that forwards each tap, whichever view was clicked, to
 * ChangePhoneFragment.sendSmsCode.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

/**
 * 类名：SendCodeClickListener
 * 描述：发送验证码按钮点击监听器
 */
final class SendCodeClickListener implements View.OnClickListener {

    final ChangePhoneFragment owner;

    SendCodeClickListener(ChangePhoneFragment changePhoneFragment) {
        owner = changePhoneFragment;
    }

    @Override
    public final void onClick(View v) {
        //统一调用处理发送短信验证码请求
        owner.sendSmsCode();
    }

}
