/*
 * A long press on any cell of the main photo grid switches that grid into drag-and-drop mode.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddActivityPhotoItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener{
	final ActivityEditFragment fragment;

	AddActivityPhotoItemLongClickListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
		fragment.mainGridView.startDragAndDrop();
		// Returning false leaves the long press unconsumed by this listener.
		return false;
	}
}
