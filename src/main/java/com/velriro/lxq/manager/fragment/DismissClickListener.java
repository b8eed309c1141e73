/*
 * Close-button listener for SelectDialogFragment; each tap simply dismisses the dialog that owns
 * it.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

/**
 * 类名：DismissClickListener
 * 描述：关闭弹窗点击监听器
 */
final class DismissClickListener implements View.OnClickListener {
    final SelectDialogFragment owner;

    DismissClickListener(SelectDialogFragment _selectDialogFragment){
        owner = _selectDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
