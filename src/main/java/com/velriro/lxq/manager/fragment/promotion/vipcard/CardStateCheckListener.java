/*
 * Keeps VipCardEditFragment.stateText in step with the status checkbox: checked shows 启用
 * (enabled), and unchecked shows 停用(相当于删除) (disabled, equivalent to deleting).
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.widget.CompoundButton;

final class CardStateCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final VipCardEditFragment fragment;

	CardStateCheckListener(VipCardEditFragment vipcardeditfragment) {
		super();
		fragment = vipcardeditfragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		fragment.stateText.setText(flag ? "启用" : "停用(相当于删除)");
	}
}
