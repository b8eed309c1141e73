/*
 * Confirm-button listener that reads the SMS code, sets requestType to 2 and disables the button
 * with a checking text. It then asks SmsCodeSender to check the code against the stored phone
 * number, with the reply going to the fragment's sendCodeCallback.
 */
package com.velriro.lxq.manager.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 类名：VerifyClickListener
 * 描述：手机短信验证点击监听器
 */
final class VerifyClickListener implements View.OnClickListener{

    final ChangePhoneFragment owner;

    VerifyClickListener(ChangePhoneFragment changePhoneFragment) {
        owner = changePhoneFragment;
    }

    /**
     * verifyClickListener 验证监听器
     */
    @Override
    public final void onClick(View v) {
        //统一 获得验证码
        String code = owner.codeEdit.getText().toString();
        // An empty code only shows the input's hint; the button stays enabled and requestType is
        // unchanged.
        if (TextUtils.isEmpty(code)){
            ToastUtils.show(owner.context, owner.codeEdit.getHint().toString());
            return;
        }
        owner.requestType = 2;

        owner.okButton.setText("验证中....");
        owner.okButton.setEnabled(false);

        //检测验证码
        SmsCodeSender.getInstance().checkSmsCode(owner.sendCodeCallback,owner.phoneNumber,code);
    }

}
