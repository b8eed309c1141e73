/*
 * Closes the option dialog without touching the shown value. Selections already stored by
 * ConditionItemClickListener stay in the fragment's fields.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;

import com.velriro.lxq.manager.utils.BottomDialog;

final class ConditionCancelListener implements View.OnClickListener {
    final CardConditionFragment owner;
    final BottomDialog dialog;

    ConditionCancelListener(CardConditionFragment owner, BottomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) dialog.dismiss();
    }
}
