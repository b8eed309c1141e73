/*
 * Responds to taps on list rows. It records the tapped position on the fragment and creates one
 * LimitDialogMenu the first time it is needed. For items with status 1, it loads the item into the
 * menu and shows the menu in a SelectDialogFragment. The stored position is read later by the
 * fragment's menu handler and by the status callback.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;

final class LimitimeItemClickListener implements AdapterView.OnItemClickListener {
    private final LimitimeListFragment fragment;

    LimitimeItemClickListener(LimitimeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedPosition = position;
        LimitimeBean lb = fragment.adapter.getItem(position);
        if (lb != null) {
            if (fragment.itemMenu == null) {
                fragment.itemMenu = new LimitDialogMenu(fragment.context, fragment);
            }
            // For rows with any other status no menu opens, but selectedPosition has already been
            // updated above.
            if (lb.getStatus() == 1) {
                fragment.itemMenu.status = 1;
                fragment.itemMenu.selectItem(lb);
                SelectDialogFragment dialog = SelectDialogFragment.newInstance();
                dialog.data = fragment.itemMenu;
                dialog.showDialog(fragment.getActivity());
            }
        }
    }
}
