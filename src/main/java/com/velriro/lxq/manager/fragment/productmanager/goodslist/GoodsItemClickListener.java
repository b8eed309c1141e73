package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.callback.MenuAction;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;

final class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListFragment owner;

    GoodsItemClickListener(GoodsListFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.selectedPosition = position;
        Commonbean bean = (Commonbean) owner.adapter.getItem(owner.selectedPosition);
        if (bean != null) {
            if (bean.getStatus() == MenuAction.UP.getStatusCode()) {
                owner.menuProvider.deselect('\u0001');
            } else {
                owner.menuProvider.deselect('\u0002');
            }

            owner.menuProvider.selectItem(bean);
            SelectDialogFragment dialog = SelectDialogFragment.newInstance();
            dialog.data = owner.menuProvider;
            dialog.showDialog(owner.getActivity());
        }
    }
}
