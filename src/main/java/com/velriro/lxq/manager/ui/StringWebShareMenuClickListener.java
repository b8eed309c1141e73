/*
 * Click handler that builds a new dropdown menu anchored to the clicked view, lets the web screen
 * add its items, and only then shows it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.widget.PopDownMenu;

final class StringWebShareMenuClickListener implements View.OnClickListener {
	final StringWebActivity activity;

	StringWebShareMenuClickListener(StringWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PopDownMenu menu = new PopDownMenu(v);
		StringWebActivity.addMenuItems(activity, menu);
		menu.show();
	}
}
