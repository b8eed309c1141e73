/*
 * Handles a tap in the template picker by recording the tapped template as the fragment's
 * selection and redrawing the list so the check mark follows.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.CardTemplate;

final class CardTemplateItemClickListener implements AdapterView.OnItemClickListener {
    final CardTemplateSelectFragment fragment;

    CardTemplateItemClickListener(CardTemplateSelectFragment f) {
        fragment = f;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The list position minus one is used as the adapter index.
        fragment.selected = (CardTemplate) fragment.adapter15.getItem(position - 1);
        // A null item sets selected to null but leaves the previous selectedId in place.
        if (fragment.selected != null) {
            fragment.selectedId = fragment.selected.getId();
        }
        fragment.adapter15.notifyDataSetChanged();
    }
}
