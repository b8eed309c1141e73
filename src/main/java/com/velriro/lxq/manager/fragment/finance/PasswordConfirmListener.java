/*
 * Confirm handler for a password dialog. With a callback set, an empty input shows its hint and
 * returns before dismissing, so the dialog stays open. Otherwise the input is passed through
 * EncryptUtils.encrypt and lower-cased, then returned as the "pwd" extra with the dialog's target
 * request code before the dialog closes. Without a callback, the dialog simply closes.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.Locale;

final class PasswordConfirmListener implements View.OnClickListener {
    private final PasswordDialogFragment dialog;
    private final EditText input;

    PasswordConfirmListener(final PasswordDialogFragment dialog, final EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(final View v) {
        TimeOneDialog.ResultListener callback = dialog.getCallback();
        if (callback != null) {
            String pwd = input.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(dialog.getActivity(), input
                        .getHint().toString());
                return;
            }
            // Lower-casing uses the device's default locale.
            pwd = EncryptUtils.encrypt(pwd.toString()).toLowerCase(Locale
                    .getDefault());
            Intent it = new Intent();
            it.putExtra("pwd", pwd);
            callback.onResult(dialog.getTargetRequestCode(), it);
        }
        dialog.dismiss();
    }
}
