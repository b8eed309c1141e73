/*
 * Stores the tapped CardUseDate in the owner's cardPeriod and moves the list selection to that
 * row; the dialog's confirm button then shows its text.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velriro.lxq.manager.bean.CardUseDate;

final class UseDateItemClickListener implements AdapterView.OnItemClickListener {
    final VipCardEditFragment owner;
    final ListView listView;

    UseDateItemClickListener(VipCardEditFragment owner, ListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.cardPeriod = (CardUseDate) listView.getAdapter().getItem(position);
        listView.setSelection(position);
    }
}
