/*
 * Validates PersonMessageFragment's merchant form field by field, then shows the loading dialog,
 * builds the request parameters, updates the local member and sends updateMerchantsInfo with the
 * owner passed along. Any failed check ends the tap with a toast before anything is sent.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Click handler for the merchant info form. It reads the owner's edit fields, copies the values
 * onto owner.member and sends them with updateMerchantsInfo.
 */
final class MerchantInfoClickListener implements View.OnClickListener {
    final PersonMessageFragment owner;

    MerchantInfoClickListener(PersonMessageFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no member loaded, a tap does nothing at all.
        if (owner.member != null) {
            String accountStr = owner.accountEdit.getText().toString();
            // Fields are checked in the order name, contact, phone, address. The first empty one
            // shows its toast and returns before any dialog appears.
            if (CommonUtils.mUtils.isEmptys(accountStr)) {
                ToastUtils.show(owner.context, "用户名称不能为空!");
                return;
            }
            String contactStr = owner.contactEdit.getText().toString();
            if (CommonUtils.mUtils.isEmptys(contactStr)) {
                ToastUtils.show(owner.context, "联系人不能为空!");
                return;
            }
            String phoneStr = owner.phoneEdit.getText().toString();
            if (CommonUtils.mUtils.isEmptys(phoneStr)) {
                ToastUtils.show(owner.context, "手机号不能为空!");
                return;
            }
            String addressStr = owner.addressEdit.getText().toString();
            if (CommonUtils.mUtils.isEmptys(addressStr)) {
                ToastUtils.show(owner.context, "地址不能为空!");
                return;
            }
            // The dialog is shown before the email check, so the invalid-email path has to dismiss
            // it itself.
            owner.loadingDialog.setMessage("提交信息......");
            owner.loadingDialog.show();

            List<OkHttpUtils.Param> params = new LinkedList<OkHttpUtils.Param>();
            params.add(new OkHttpUtils.Param("people", owner.contactEdit.getText()
                    .toString()));
            params.add(new OkHttpUtils.Param("name", owner.accountEdit.getText()
                    .toString()));
            params.add(new OkHttpUtils.Param("address", owner.addressEdit.getText()
                    .toString()));
            // Email is optional: an empty value is skipped, while a non-empty value must pass
            // checkEmail or the submit is cancelled.
            String emailStr = owner.emailEdit.getText().toString();
            if (!CommonUtils.mUtils.isEmptys(emailStr)) {
                if (CommonUtils.mUtils.checkEmail(emailStr)) {
                    params.add(new OkHttpUtils.Param("email",
                            owner.emailEdit.getText().toString()));
                } else {
                    owner.loadingDialog.dismiss();
                    ToastUtils.show(owner.context, "邮箱格式不正确!");
                    return;
                }
            }
            // The member copy is updated before the server answers and also receives phone and
            // email; email is set even when it is empty. The request parameters hold people, name,
            // address, the optional email and merchantsId.
            params.add(new OkHttpUtils.Param("merchantsId", owner.member.getId() + ""));
            owner.member.setPeople(contactStr);
            owner.member.setName(accountStr);
            owner.member.setPhone(phoneStr);
            owner.member.setAddress(addressStr);
            owner.member.setEmail(emailStr);
            owner.postRequest("updateMerchantsInfo", params, null, owner);
        }
    }
}
