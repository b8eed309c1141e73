/*
 * Handles a password change result. It shows a success dialog, writes the new password hash into
 * the current member, stores that member in the app's user info and saves the login data.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.LoginHelper;

/**
 * 描述: 密码修改的callback方法
 */
final class PasswordChangeCallback extends SimpleResultCallback {
    final ChangePasswordFragment owner;

    PasswordChangeCallback(final ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final ResultObj obj, int flag) {
        ChangePasswordFragment owner = this.owner;

        ChangePasswordFragment.showResultDialog(owner, "恭喜，密码修改成功！");
        Member member = owner.appContext.getCurrentMember();
        // pendingValue holds the lowercase MD5 hex of the new password, which
        // PasswordChangeClickListener sets before sending the request.
        member.setPassword(owner.pendingValue);
        owner.appContext.userInfo.setMember(member);
        // Saving here keeps the stored login data in step with the password the server now
        // expects.
        LoginHelper.mHelp.saveLoginJson(owner.context, owner.appContext.userInfo);
    }
}
