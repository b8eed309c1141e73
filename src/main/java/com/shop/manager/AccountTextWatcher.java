/*
 * Enables the login button only while both the account and password fields of the owning fragment
 * hold text, and this one watcher is attached to both fields so an edit to either re-checks the
 * pair.
 */
package com.shop.manager;

import android.text.Editable;
import android.text.TextWatcher;

import com.velriro.lxq.manager.utils.CommonUtils;

final class AccountTextWatcher implements TextWatcher {
    final LoginInputFragment owner;

    AccountTextWatcher(LoginInputFragment ownerFragment) {
        owner = ownerFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Both fields are read fresh instead of using the editable argument, because the same
        // callback serves either field.
        String account = owner.accountInput.getText().toString();
        String password = owner.passwordInput.getText().toString();
        if (!CommonUtils.mUtils.isEmptys(account) && !CommonUtils.mUtils.isEmptys(password)) {
            owner.loginButton.setEnabled(true);
        } else {
            owner.loginButton.setEnabled(false);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int j, int k) {
    }
}
