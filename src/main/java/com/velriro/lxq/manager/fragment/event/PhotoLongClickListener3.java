/*
 * Starts drag-and-drop on the CreateActivityFragment grid on any long press at any position, then
 * returns false so the long press counts as not consumed.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

final class PhotoLongClickListener3 implements AdapterView.OnItemLongClickListener {
	final CreateActivityFragment fragment;

	PhotoLongClickListener3(final CreateActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		fragment.dragGridView.startDragAndDrop();
		return false;
	}
}
