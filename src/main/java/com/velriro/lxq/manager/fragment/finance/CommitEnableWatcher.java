/*
 * Enables CashWithdrawFragment's commit button whenever the amount field holds any text, and
 * disables it when the field is emptied.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 金额输入监听
 */
final class CommitEnableWatcher implements TextWatcher {
    final /* synthetic */ CashWithdrawFragment owner;

    CommitEnableWatcher(CashWithdrawFragment cashWithdrawFragment) {
        this.owner = cashWithdrawFragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only emptiness is checked: "0" still enables the button, and the amount range is checked
        // later in commitCash.
        this.owner.commitButton.setEnabled(!TextUtils.isEmpty(s.toString()));
    }
}
