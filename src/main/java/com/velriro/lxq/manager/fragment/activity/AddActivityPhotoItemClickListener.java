/*
 * Taps on the main photo grid are logged; only a tap on the add button in the last cell opens the
 * photo picker.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddActivityPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityEditFragment fragment;

	AddActivityPhotoItemClickListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		fragment.toastUtil.log((new StringBuilder()).append("---position-").append(i).toString());
		if (i == fragment.goodsAdapter.getCount() - 1 && fragment.goodsAdapter.getItem(i).isAddBtn()) {
			int j = 4;
			// At most 4 photos in total. For example, 2 photos plus the add button give a count of
			// 3, so 4 - 3 + 1 = 2 more may be picked; type 1 marks this grid.
			int nSelNum = j - fragment.goodsAdapter.getCount() + 1;
			fragment.openPhotoPicker(nSelNum, 1);
		}
	}
}
