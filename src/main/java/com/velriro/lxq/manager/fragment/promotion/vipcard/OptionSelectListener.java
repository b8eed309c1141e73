/*
 * Item click listener for the status popup of VipCardListFragment. It shows the chosen option
 * text, closes the popup and calls setFilter with a status value and filter kind 1.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class OptionSelectListener implements android.widget.AdapterView.OnItemClickListener {
	final VipCardListFragment fragment;
	final TextView label;
	final String[] options;
	final ListPopupWindow popup;
	final int type = 1;

	OptionSelectListener(VipCardListFragment vipCardListFragment, TextView textView, String[] strings, ListPopupWindow listpopupwindow) {
		super();
		fragment = vipCardListFragment;
		label = textView;
		options = strings;
		popup = listpopupwindow;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		label.setText(options[i]);
		popup.dismiss();
		// Position 0 maps to -1, position 1 to 1 and position 2 to 0; any other position also
		// gives -1. For example, picking the third option (i=2) calls setFilter(0, 1).
		int stateFilter = -1;
		if (i == 0){
			stateFilter = -1;
        }else if (i == 1){
        	stateFilter = 1;
        }else if (i == 2){
        	stateFilter = 0;
        }
		fragment.setFilter(stateFilter, type);
	}
}
