/*
 * Handles the main help-page button: with mark set it pre-increments currentPage and shows that
 * page; otherwise it finishes the activity.
 */
package com.velriro.lxq.manager.fragment.novice;

import android.view.View;

final class ProduceNoviceNextListener implements View.OnClickListener {
	final ProduceNoviceFragment fragment;
	ProduceNoviceNextListener(ProduceNoviceFragment fragment, boolean mark) {
		this.fragment = fragment;
		this.mark = mark;
	}
	final boolean mark;
	@Override
	public final void onClick(View view) {
		if (mark) {
			fragment.viewPager.setCurrentItem(++fragment.currentPage);
		} else {
			fragment.activity.finish();
		}
	}
}
