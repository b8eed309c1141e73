/*
 * Stores the tapped option in CardConditionFragment's selection fields, which getData2 later
 * reads. Type 1 sets the count name and value; other types set the amount disp and value.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velriro.lxq.manager.bean.CardCondition;

final class ConditionItemClickListener implements AdapterView.OnItemClickListener {
    final CardConditionFragment owner;
    final ListView listView;
    final int type;

    ConditionItemClickListener(CardConditionFragment owner, ListView listView, int type) {
        this.owner = owner;
        this.listView = listView;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the null check, so the index changes even when the item is null.
        owner.selectedIndex = position;
        CardCondition condition = (CardCondition) listView.getAdapter().getItem(position);
        // A null item leaves the earlier selection fields unchanged.
        if (condition != null) {
            if (type == 1) {
                owner.selectedNumName = condition.getName();
                owner.selectedNum = condition.getNum();
            } else {
                owner.selectedMoneyDisp = condition.getDisp();
                owner.selectedMoney = condition.getMoney();
            }
        }

        listView.setSelection(position);
    }
}
