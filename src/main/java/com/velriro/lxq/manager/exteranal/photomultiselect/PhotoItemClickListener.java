/*
 * Forwards each click on a photo item to the adapter's activity through clickPhotoItem, passing
 * the clicked view unchanged.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.View;

final class PhotoItemClickListener implements View.OnClickListener {
	final PhotoCursorAdapter itemHolder;
	
	PhotoItemClickListener(final PhotoCursorAdapter adapter) {
		itemHolder = adapter;
	}

	@Override
	public final void onClick(final View v) {
		itemHolder.mActivity.clickPhotoItem(v);
	}
}
