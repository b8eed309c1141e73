/*
 * A long press on any cell of otherGridView starts its drag-and-drop mode. False is returned, so
 * the press is not marked as consumed.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddActivityProductItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final ActivityEditFragment fragment;

	AddActivityProductItemLongClickListener(ActivityEditFragment actEditFragment) {
		fragment = actEditFragment;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
		fragment.otherGridView.startDragAndDrop();
		return false;
	}
}
