/*
 * Handles replies to the activity-list request for an ActivityListFragment. It fills the
 * fragment's adapter, shows empty or error messages through its refresh helper, and updates its
 * load-more state. The tag returned with the reply tells a refresh from a load-more.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import java.util.List;

/**
 * 活动列表 http 回调
 * 
 */
final class ActivityListCallback extends SimpleResultCallback {

	final ActivityListFragment owner;

	ActivityListCallback(ActivityListFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result, int tag) {
		GetResult getResult = (GetResult) result;
		// A null reply or a null result object is dropped without any message.
		if (null == getResult) {
			return;
		}

		if (getResult.getResultCode() == 1) {
			ResultObj obj = getResult.getResultObj();
			if (null == obj) {
				return;
			}
			List<ActivityBean> list = obj.getEventList();

			// An empty refresh clears the adapter and shows the empty message. An empty load-more
			// only shows a toast and keeps the loaded rows. Any other tag does nothing.
			if (list == null || list.isEmpty()) {
				// 201 刷新，202 加载更多
				if (tag == 201) {
					owner.listAdapter.clearData(true);
					owner.refreshHelper.showMessage(owner.resources.getString(R.string.empty_null), 0);
				} else if (tag == 202) {
					ToastUtils.show(owner.context, owner.resources.getString(R.string.request_null));
				}

			} else {
				// The flag is false only for tag 201, so a refresh reaches addData differently
				// from a load-more. isLoadMore then gets the new total, for example 20 after a
				// first page of 20 rows.
				owner.listAdapter.addData(list, tag != 201);
				owner.isLoadMore(owner.listAdapter.getCount());
			}
		} else {
			// Any result code other than 1 shows the server's message as a toast and leaves the
			// list untouched.
			ToastUtils.show(owner.context, getResult.getResultMsg());
		}
	}

	@Override
	public void onFailure(Object result, int tag) {
		super.onFailure(result, tag);

		// Keeps the base handling first, then replaces the list area with a network-failure
		// message.
		owner.refreshHelper.showMessage(owner.resources.getString(R.string.request_net_fail), 0);
	}

	@Override
	public void onError(Object result, int tag) {
		super.onError(result, tag);

		// A reply that could not be parsed is reported the same way, but with the parse-failure
		// text.
		owner.refreshHelper.showMessage(owner.resources.getString(R.string.request_json_fail), 0);
	}

}
