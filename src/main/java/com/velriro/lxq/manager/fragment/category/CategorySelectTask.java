/*
 * Syncs the child list with the selected parent category. It looks in the fragment's categories
 * for the entry whose id equals parentCode. If parentCode is -1, it selects the first entry
 * instead. Type 27 takes each entry's shop categories as children, and type 28 takes its sub-area
 * list.
 */
package com.velriro.lxq.manager.fragment.category;

import com.velriro.lxq.manager.bean.Categorytype;

import java.util.List;

final class CategorySelectTask implements Runnable {
	final MultiCategorySelectFragment fragment;

	CategorySelectTask(MultiCategorySelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		List<Categorytype> shopCates = null;

		// Only the first matching entry is used. The method returns after it, even when the guard
		// below skips the update.
		for (int i = 0, len = fragment.categories.size(); i < len; ++i) {
			Categorytype categorytype = fragment.categories.get(i);
			if (categorytype.getId() == fragment.parentCode) {
				// The selection is applied only once the parent list view exists and has a click
				// listener.
				if ((fragment.parentListView != null) && (fragment.parentListView.getOnItemClickListener() != null)) {
					fragment.parentCode = categorytype.getId();
					fragment.parentName = categorytype.getName();
					fragment.parentAdapter.notifyDataSetChanged();

					if (fragment.type == 27) {
						shopCates = fragment.categories.get(i).getShopCates();
					} else if (fragment.type == 28) {
						shopCates = fragment.categories.get(i).getSubAreaList();
					}
					// For any type other than 27 or 28, shopCates stays null and null is passed to
					// addData.
					fragment.childAdapter.addData(shopCates, false);
				}
				return;
			}
		}

		// -1 means nothing is selected yet, so the first category becomes the default. This needs
		// categories to be non-empty.
		if (fragment.parentCode == -1) {
			if (fragment.type == 27) {
				shopCates = fragment.categories.get(0).getShopCates();
			} else if (fragment.type == 28) {
				shopCates = fragment.categories.get(0).getSubAreaList();
			}

			fragment.childAdapter.addData(shopCates, false);

			fragment.parentCode = fragment.categories.get(0).getId();
			fragment.parentName = fragment.categories.get(0).getName();
			fragment.parentAdapter.notifyDataSetChanged();
		}
	}
}
