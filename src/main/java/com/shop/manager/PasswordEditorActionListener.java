/*
 * Lets the keyboard's action key on the password field submit the login, then hides the soft
 * keyboard.
 */
package com.shop.manager;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    final LoginInputFragment owner;

    PasswordEditorActionListener(LoginInputFragment ownerFragment) {
        owner = ownerFragment;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean flag = false;
        // 2 is EditorInfo.IME_ACTION_GO; any other action returns false so the default handling
        // runs.
        if (actionId == 2) {
            owner.login();
            ((InputMethodManager) owner.context.getSystemService("input_method"))
                    .hideSoftInputFromWindow(owner.passwordInput.getWindowToken(), 0);
            flag = true;
        }
        return flag;
    }

}
