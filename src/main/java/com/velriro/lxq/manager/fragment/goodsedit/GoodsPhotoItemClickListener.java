/*
 * Opens the photo picker when the trailing add-button cell of the otherAdapter grid is tapped;
 * taps on other cells do nothing.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.widget.AdapterView;

final class GoodsPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsEditFragment owner;

	GoodsPhotoItemClickListener(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == owner.otherAdapter.getCount() - 1 && owner.otherAdapter.getItem(position).isAddBtn()) {
			// 其余可添加数目
			int restCount = 8 - owner.otherAdapter.getCount() + 1;
			GoodsEditFragment.pickPhotos(owner, restCount, 2);
		}
	}
}
