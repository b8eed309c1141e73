/*
 * Keeps a button enabled only while the watched text holds something other than whitespace,
 * checking again after every edit.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

final class ButtonEnableWatcher implements TextWatcher {
    final MomentsFragment fragment;
    final TextView button;

    ButtonEnableWatcher(MomentsFragment fragment, TextView button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Trimming first means input such as "   " counts as empty and disables the button, while
        // any visible character enables it.
        if(TextUtils.isEmpty(s.toString().trim()))
            button.setEnabled(false);
        else
            button.setEnabled(true);
    }
}
