/*
 * Validates the change-password form and submits it. Fields are checked in the order old, new,
 * confirm. The new password is hashed with MD5 and stored on the fragment as pendingValue, and its
 * confirmation must hash to the same value. The old password is hashed the same way and both are
 * posted with the member id; the result goes to the fragment's callback, which later reads
 * pendingValue.
 */
package com.velriro.lxq.manager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 描述: 密码修改的点击监听类
 */
final class PasswordChangeClickListener implements View.OnClickListener {
    final ChangePasswordFragment owner;
    final EditText oldPasswordEdit;
    final EditText newPasswordEdit;
    final EditText confirmPasswordEdit;

    PasswordChangeClickListener(final ChangePasswordFragment owner, final EditText oldPasswordEdit, final EditText newPasswordEdit, final EditText confirmPasswordEdit) {
        this.owner = owner;
        this.oldPasswordEdit = oldPasswordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
    }

    @Override
    public final void onClick(View v) {
        ChangePasswordFragment owner = this.owner;
        EditText oldPasswordEdit = this.oldPasswordEdit;
        EditText newPasswordEdit = this.newPasswordEdit;
        EditText confirmPasswordEdit = this.confirmPasswordEdit;

        // For each empty field, the field's own hint is shown as the toast text, and the method
        // stops at the first empty one.
        String oldPas = oldPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPas)) {
            ToastUtils.show(owner.context, oldPasswordEdit.getHint().toString());
            return;
        }
        String newPas = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(newPas)) {
            ToastUtils.show(owner.context, newPasswordEdit.getHint().toString());
            return;
        }
        String confirmPas = confirmPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(confirmPas)) {
            ToastUtils.show(owner.context, confirmPasswordEdit.getHint().toString());
            return;
        }

        // Both entries are hashed and lowercased the same way, so equal hashes mean equal text.
        owner.pendingValue = EncryptUtils.md5(newPas.toString()).toLowerCase(Locale.getDefault());
        String confirm = EncryptUtils.md5(confirmPas.toString()).toLowerCase(Locale.getDefault());
        if (!owner.pendingValue.equals(confirm)) {
            ToastUtils.show(owner.context, "新密码输入两次不一样");
            return;
        }
        // The old password is sent in the same lowercase MD5 form as the new one.
        oldPas = EncryptUtils.md5(oldPas.toString()).toLowerCase(Locale.getDefault());
        // The loading indicator is shown only after every local check has passed.
        owner.showLoading("提交数据.....");
        List<OkHttpUtils.Param> params = new LinkedList<>();
        // The merchantsId parameter takes the current member's id.
        params.add(new OkHttpUtils.Param("merchantsId", owner.appContext.getCurrentMember().getId() + ""));
        params.add(new OkHttpUtils.Param("password", owner.pendingValue));
        params.add(new OkHttpUtils.Param("oldPassword", oldPas));
        // PasswordChangeCallback, reading owner.pendingValue, handles the reply.
        owner.postRequest("changeLoginPassword", params, owner.callback, owner);
    }
}
