/*
 * Handles the WeChat Pay row of the pay-type picker. It dismisses the dialog if one was given,
 * then labels the fragment 微信支付 and sets payType to 2, the accountType that commitAccount later
 * sends.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class WechatTypeListener2 implements View.OnClickListener {

    private final AddAccountFragment owner;
    private final BottomDialog dialog;

    WechatTypeListener2(AddAccountFragment fragment, BottomDialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        owner.payTypeText.setText("微信支付");

        owner.payType = 2;
    }
}
