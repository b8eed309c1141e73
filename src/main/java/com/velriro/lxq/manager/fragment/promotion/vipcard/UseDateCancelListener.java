/*
 * Closes the period dialog only; the owner's cardPeriod, already set on tap by
 * UseDateItemClickListener, is kept.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class UseDateCancelListener implements View.OnClickListener {
    final VipCardEditFragment owner;
    final BottomDialog dialog;

    UseDateCancelListener(VipCardEditFragment owner, BottomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog != null) dialog.dismiss();
    }
}
