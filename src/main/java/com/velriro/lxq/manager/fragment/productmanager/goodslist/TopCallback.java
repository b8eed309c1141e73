/*
 * Handles the reply to a pin-to-top request. On result code 1 it has ActivityListFragment apply
 * the change and shows a success message; otherwise it shows the server's message. A null reply is
 * ignored.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 置顶  http 回调
 * 
 */

final class TopCallback extends SimpleResultCallback {

	final ActivityListFragment owner;

	TopCallback(ActivityListFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result, int actionId) {
		GetResult cs = (GetResult) result;

		if (null == cs) {
			return;
		}

		if (cs.getResultCode() == 1) {
			ActivityListFragment.onTopSuccess(owner);
			owner.showError("置顶成功");
		} else {
			owner.showError(cs.getResultMsg());
		}
	}

}
