/*
 * Logs each tap on the showAdapter grid and opens the picker only from the trailing add-button
 * cell.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener2 implements AdapterView.OnItemClickListener {
	final GoodsEditFragment owner;

	PhotoItemClickListener2(GoodsEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.toastUtil.log("---position-" + position);
		if (position == owner.showAdapter.getCount() - 1 && owner.showAdapter.getItem(position).isAddBtn()) {
			// 其余可添加数目
			int restCount = 4 - owner.showAdapter.getCount() + 1;
			GoodsEditFragment.pickPhotos(owner, restCount, 1);
		}
	}
}
