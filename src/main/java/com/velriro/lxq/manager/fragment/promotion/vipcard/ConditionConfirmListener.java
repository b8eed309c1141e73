/*
 * Confirm button of the option dialog: copies the checked row's label into the fragment's count or
 * amount TextView and closes the dialog. The values behind that label were already stored on tap
 * by ConditionItemClickListener.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.CardCondition;
import com.velriro.lxq.manager.utils.BottomDialog;

final class ConditionConfirmListener implements View.OnClickListener {
    final CardConditionFragment owner;
    final ListView listView;
    final BottomDialog dialog;
    final int type;
    final TextView valueText;

    ConditionConfirmListener(CardConditionFragment owner, ListView listView, BottomDialog dialog, int type, TextView valueText) {
        this.owner = owner;
        this.listView = listView;
        this.dialog = dialog;
        this.type = type;
        this.valueText = valueText;
    }

    @Override
    public void onClick(View v) {
        // Gives a negative position when no row is checked; then the dialog stays open and nothing
        // changes.
        int position = listView.getCheckedItemPosition();
        if (position >= 0) {
            if (dialog != null) dialog.dismiss();

            CardCondition condition = (CardCondition) listView.getAdapter().getItem(position);

            // type 1 is the count dialog and shows the name; any other type is the amount dialog
            // and shows disp.
            if (type == 1) {
                valueText.setText(condition.getName());
            } else {
                valueText.setText(condition.getDisp());
            }
        }
    }
}
