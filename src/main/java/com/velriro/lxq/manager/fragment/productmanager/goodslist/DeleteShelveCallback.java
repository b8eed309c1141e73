/*
 * Handles replies to take-down, put-on-shelf and delete requests on an ActivityListFragment. It
 * reports each outcome through the fragment and updates its list. The request's action id arrives
 * as the callback tag and picks the branch.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

/**
 * 上下架，删除  http 请求回调
 * 
 */

final class DeleteShelveCallback extends SimpleResultCallback {

	final ActivityListFragment owner;

	DeleteShelveCallback(ActivityListFragment owner) {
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
			// 5006 下架，5005 上架，5002 删除
			if (actionId == 5006) {
				owner.showError("下架成功");
				ActivityListFragment.onOfflineSuccess(owner);
			} else if (actionId == 5005) {
				owner.showError("上架成功");
				ActivityListFragment.onOnlineSuccess(owner);
			} else if (actionId == 5002) {
				owner.showError("删除成功");
				// Removes the row at selectedPosition, which must still point at the item the
				// delete was sent for. An emptied list then shows a tap-to-refresh message.
				owner.listAdapter.remove(owner.selectedPosition);

				if (owner.listAdapter.getCount() <= 0) {
					owner.refreshHelper.showMessage("暂无数据，点击刷新", 0);
				}
			}

		} else {
			// A put-on-shelf reply with code -11 opens a confirm dialog carrying the EDT dialog
			// code. Every other failing code just shows the server's message.
			if(actionId == 5005 && cs.getResultCode() == -11) {
				ActivityListFragment.showConfirmDialog(owner, owner.getString(R.string.hint_shelve_tcevent_fail), CouponAction.EDT.getDialogCode());
			}else {
				owner.showError(cs.getResultMsg());
			}
		}
	}

}
