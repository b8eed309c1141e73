package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.widget.PopDownMenu;

final class StringWebDismissClickListener implements View.OnClickListener {
	final StringWebActivity activity;
	final PopDownMenu popup;

	StringWebDismissClickListener(StringWebActivity activity, PopDownMenu popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		// The popup may be null; the share panel opens either way.
		if (popup != null)
			popup.dismiss();
		StringWebActivity.showSharePopup(activity);
	}
}
