/*
 * Handles taps in the CreateActivityFragment photo grid and opens the photo picker only when the
 * tapped item is last and is marked as the add button.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

final class AddPhotoClickListener3 implements AdapterView.OnItemClickListener {
	final CreateActivityFragment fragment;

	AddPhotoClickListener3(final CreateActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		// the last item is the add button
		if (position == fragment.photoAdapter.getCount() - 1 && fragment.photoAdapter.getItem(position).isAddBtn()) {
			// Caps the total at eight photos: with three items (two photos plus the add item) this
			// gives 8 - 3 + 1 = 6 more.
			int maxCount = 8 - fragment.photoAdapter.getCount() + 1;
			fragment.pickPhotos(maxCount, 2);
		}
	}
}
