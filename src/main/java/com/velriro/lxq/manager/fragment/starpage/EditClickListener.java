/*
 * Handles taps on the fragment's edit hint: when the current page bean's start status is non-empty
 * and parses to 1 it opens the edit screen for that bean, otherwise it shows the "already used"
 * hint as a toast.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.widget.ToastUtils;

final class EditClickListener implements View.OnClickListener {
	final StarPageFragment fragment;

	EditClickListener(StarPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		String status = fragment.starPage.getShopStartStatus();
		// 状态为1时可编辑
		boolean used = (!com.velriro.lxq.manager.utils.CommonUtils.mUtils
				.isEmptys(status) && Integer.parseInt(status) == 1);
		if (used) {
			fragment.openEditPage(fragment.starPage);
		} else {
			com.velriro.lxq.manager.widget.ToastUtils.show(fragment.context,
					fragment.context.getString(R.string.h5_used_hint));
		}
	}
}
