/*
 * Confirm button of the period dialog: when a row is checked, it closes the dialog and shows that
 * CardUseDate's disp in dateText. The owner's cardPeriod is set separately on tap.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.utils.BottomDialog;

final class UseDateConfirmListener implements View.OnClickListener {
    final VipCardEditFragment owner;
    final ListView listView;
    final BottomDialog dialog;
    final TextView dateText;

    UseDateConfirmListener(VipCardEditFragment owner, ListView listView, BottomDialog dialog, TextView dateText) {
        this.owner = owner;
        this.listView = listView;
        this.dialog = dialog;
        this.dateText = dateText;
    }

    @Override
    public void onClick(View v) {
        int position = listView.getCheckedItemPosition();
        // With no checked row the position is negative, so the dialog stays open.
        if(position >= 0){
            if(dialog != null) dialog.dismiss();

            CardUseDate date = (CardUseDate) listView.getAdapter().getItem(position);
            if(date != null){
                dateText.setText(date.getDisp());
            }
        }
    }
}
