/*
 * Handles a tap on an activity row. It records the row index in the fragment's selectedPosition,
 * passes the presenter a menu number and the tapped bean, then opens a SelectDialogFragment whose
 * data field is set to that presenter.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;
import com.velriro.lxq.manager.callback.AuditAction;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final ZTEventListFragment fragment;

    ItemClickListener(ZTEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedPosition = position;
        final ActivityBean bean = fragment.adapter.getItem(fragment.selectedPosition);
        // The menu number is 2 for any status other than UP and 1 for UP. In onChanged, menuType 1
        // offers the take-down confirmation and menuType 2 offers the put-up confirmation.
        if (bean.getStatus() != AuditAction.UP.getStatusCode()) {
            fragment.presenter.deselect(2);
        } else {
            fragment.presenter.deselect(1);
        }
        fragment.presenter.selectItem(bean);
        SelectDialogFragment fmg = SelectDialogFragment.newInstance();
        fmg.data = fragment.presenter;
        fmg.showDialog(fragment.getActivity());
    }
}
