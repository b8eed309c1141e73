/*
 * Opens the photo picker for the second grid when the add button in its last cell is tapped.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddActivityProductItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityEditFragment fragment;

	AddActivityProductItemClickListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (i == fragment.otherAdapter.getCount() - 1 && fragment.otherAdapter.getItem(i).isAddBtn()) {
			int j = 8;
			// That grid holds at most 8 photos. For example, 5 photos plus the button give a count
			// of 6, so 8 - 6 + 1 = 3 more may be picked; type 2 marks this grid.
			int selNum = j - fragment.otherAdapter.getCount() + 1;
			fragment.openPhotoPicker(selNum, 2);
		}
	}
}
