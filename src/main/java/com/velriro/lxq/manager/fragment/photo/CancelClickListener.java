/*
 * Cancel button handler for AlbumNameDialog; it never calls onResult and only closes the dialog.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.view.View;

import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog.ResultListener;

final class CancelClickListener implements View.OnClickListener {

	final AlbumNameDialog dialog;

	CancelClickListener(AlbumNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		final ResultListener listener = dialog.getResultListener();
		if (listener != null) {
			dialog.getTargetRequestCode();
		}
		dialog.dismiss();
	}
}
