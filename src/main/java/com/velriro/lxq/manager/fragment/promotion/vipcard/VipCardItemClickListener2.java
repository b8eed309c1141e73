/*
 * Records the tapped shop card as the fragment's selection and redraws the list so the check mark
 * follows.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.VipCard;

final class VipCardItemClickListener2 implements AdapterView.OnItemClickListener {
    final VipCardSelectFragment fragment;

    VipCardItemClickListener2(VipCardSelectFragment f) {
        fragment = f;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The list position minus one is the adapter index; a null item sets selected to null but
        // keeps the old selectedId.
        fragment.selected = (VipCard) fragment.adapter.getItem(position - 1);
        if (fragment.selected != null) {
            fragment.selectedId = fragment.selected.getId();
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
