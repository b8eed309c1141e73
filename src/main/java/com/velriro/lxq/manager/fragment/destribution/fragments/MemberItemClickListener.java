/*
 * Opens the action menu for a tapped member row. It records the position on the fragment, reuses
 * or creates the fragment's DistributionMenuItem, points it at the member and its state, and shows
 * it in a SelectDialogFragment. Rows whose item is null are ignored, though selectedPosition is
 * still updated.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.DestributioMemberBean;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;
import com.velriro.lxq.manager.fragment.destribution.share.DistributionMenuItem;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final DestributionMemberFragment fragment;

    MemberItemClickListener(DestributionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 显示弹出框
        fragment.selectedPosition = position;
        DestributioMemberBean member = (DestributioMemberBean) fragment.adapter.getItem(position);
        if (member != null) {
            if (fragment.actionPopup == null) {
                fragment.actionPopup = new DistributionMenuItem(fragment.context, fragment);
            }
            fragment.actionPopup.selectItem(member);
            fragment.actionPopup.mode = member.getState();
            SelectDialogFragment dialog = SelectDialogFragment.newInstance();
            dialog.data = fragment.actionPopup;
            dialog.showDialog(fragment.getActivity());
        }
    }
}
