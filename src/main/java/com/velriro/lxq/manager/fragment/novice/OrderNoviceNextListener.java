/*
 * Handles the main help-page button: when mark is set it moves the pager one page forward from
 * currentPage; otherwise it finishes the activity.
 */
package com.velriro.lxq.manager.fragment.novice;

import android.view.View;

final class OrderNoviceNextListener implements View.OnClickListener {
	final OrderNoviceFragment fragment;
	OrderNoviceNextListener(OrderNoviceFragment fragment, boolean mark) {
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
