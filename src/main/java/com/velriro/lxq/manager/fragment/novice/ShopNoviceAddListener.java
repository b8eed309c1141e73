/*
 * When the extra last-page link is clicked, asks the host activity to run bean action 2 with a
 * null bean. Nothing happens if the activity is not a BeanActionListener.
 */
package com.velriro.lxq.manager.fragment.novice;

import android.view.View;

import com.velriro.lxq.manager.callback.BeanActionListener;

final class ShopNoviceAddListener implements View.OnClickListener {
	final ShopNoviceFragment fragment;
	ShopNoviceAddListener(ShopNoviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.getActivity() instanceof BeanActionListener) {
			((BeanActionListener) fragment.getActivity()).onBeanAction(2, null);
		}
	}
}
