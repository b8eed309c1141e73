/*
 * First-step listener on the change-phone screen. It checks both phone inputs, then stores the new
 * number and shows its masked form. Finally it switches to the code-entry view and triggers the
 * get-code button.
 */
package com.velriro.lxq.manager.fragment;

import android.text.TextUtils;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 类名：PhoneCodeClickListener
 * 描述：发送验证码点击监听器
 */
final class PhoneCodeClickListener implements View.OnClickListener {

    final ChangePhoneFragment owner;

    PhoneCodeClickListener(ChangePhoneFragment changePhoneFragment) {
        owner = changePhoneFragment;
    }

    @Override
    public final void onClick(View v) {
        // 请求获得验证码
        if (TextUtils.isEmpty(owner.oldPhoneEdit.getText().toString())) {
            ToastUtils.show(owner.context, owner.oldPhoneEdit.getHint().toString());
            return;
        }
        String phone = owner.newPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(owner.context, owner.newPhoneEdit.getHint().toString());
            return;
        }
        if (!CommonUtils.mUtils.checkPhone(phone)) {
            ToastUtils.show(owner.context, owner.context.getString(R.string.register_account_hint));
            return;
        }
        // The new number must differ from the member's stored phone; an identical string is
        // rejected.
        if (owner.appContext.getCurrentMember().getPhone().equals(phone)) {
            ToastUtils.show(owner.context, "以原来手机号一样，请勿重复修改");
            return;
        }

        owner.phoneNumber = phone;
        owner.hintPhoneText.setText(String.format("验证码将发送到 ：%1$s",CommonUtils.mUtils.phonetoHid(phone)));
        owner.viewSwitcher.showNext();
        // performClick runs the get-code button's listener as if it were tapped, so a code is
        // requested as soon as the second view appears.
        owner.getCodeButton.performClick();
    }

}
