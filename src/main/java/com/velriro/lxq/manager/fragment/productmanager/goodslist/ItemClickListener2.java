/*
 * Opens the action menu for a tapped event row of ActivityListFragment.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.callback.ListingAction;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final ActivityListFragment owner;

    ItemClickListener2(ActivityListFragment tcActivityFragment) {
        owner = tcActivityFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position is stored first because later actions read the row back through
        // selectedPosition.
        owner.selectedPosition = i;
        ActivityBean activityBean = (ActivityBean) owner.listAdapter.getItem(owner.selectedPosition);
        // Rows whose status equals UP get menu type 1 and all others type 2; type and item must be
        // set before the dialog receives menuProvider, so its labels and callbacks match this row.
        if (activityBean.getStatus() == ListingAction.UP.getStatusCode()) {
            owner.menuProvider.deselect(1);
        } else {
            owner.menuProvider.deselect(2);
        }
        owner.menuProvider.selectItem(activityBean);
        SelectDialogFragment newInstance = SelectDialogFragment.newInstance();
        newInstance.data = owner.menuProvider;
        newInstance.showDialog(owner.getActivity());
    }
}
