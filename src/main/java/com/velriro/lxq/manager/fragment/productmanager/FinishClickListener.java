/*
 * Click handler that closes the given goods activity when its view is tapped, ending that screen.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	final Produce_Goods_Activity activity;
	
	FinishClickListener(Produce_Goods_Activity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
