/*
 * Runs the commit button's checks, then either verifies the SMS code or submits directly. It
 * repeats commitAccount's four checks, so a missing field is reported before any code is checked.
 * When the code row is visible, a non-empty code is sent to checkSmsCode together with the shop
 * phone, and the result goes to the fragment's resultCallback; otherwise commitAccount runs at
 * once.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CommitClickListener implements View.OnClickListener {
    private final AddAccountFragment owner;

    CommitClickListener(AddAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (owner.payType == -1) {
            ToastUtils
                    .show(owner.context, owner.payTypeText.getHint().toString());
            return;
        }
        String account = owner.accountNumberInput.getText().toString();
        if (CommonUtils.mUtils.isEmptys(account)) {
            ToastUtils.show(owner.context, owner.accountNumberInput.getHint()
                    .toString());
            return;
        }
        String masterName = owner.masterNameInput.getText().toString();

        if (CommonUtils.mUtils.isEmptys(masterName)) {
            ToastUtils.show(owner.context, owner.masterNameInput.getHint()
                    .toString());
            return;
        }

        String phone = owner.appContext.getShopInfo().getPhone();

        if (CommonUtils.mUtils.isEmptys(phone)) {
            ToastUtils.show(owner.context, owner.phoneText.getHint().toString());
            return;
        }
        // Row visibility decides whether verification is needed. initView sets it from the shop
        // phone, and the get-code click hides the row when the phone is empty.
        if (owner.codeRow.getVisibility() == View.VISIBLE) {
            CharSequence code = owner.codeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(owner.context, "请输入验证码");
                return;
            }
            owner.showLoading("验证码验证中.....");
            SmsCodeSender.getInstance().checkSmsCode(owner.resultCallback,
                    owner.appContext.getShopInfo().getPhone(), code.toString());
        } else {
            owner.commitAccount();
        }
    }
}
