/*
 * Records the tapped branch, hands it to the fragment's presenter as the selection, and opens a
 * SelectDialogFragment backed by that presenter.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.OtherShops;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;

final class ShopBranchItemClickListener implements AdapterView.OnItemClickListener {
	final ShopBranchListFragment fragment;

	ShopBranchItemClickListener(ShopBranchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// skip the list header row
		fragment.selectedPosition = position - 1;
		// selectedPosition stays on the fragment so that onChanged and ShopBranchListHandler later
		// act on this same row.
		OtherShops o = fragment.adapter13.getItem(fragment.selectedPosition);
		fragment.presenter.selectItem(o);
		SelectDialogFragment up = SelectDialogFragment.newInstance();
		up.data = fragment.presenter;
		up.showDialog(fragment.getActivity());
	}
}
