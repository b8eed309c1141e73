/*
 * Handles discountSaleList responses for LimitimeListFragment2 by filling its adapter or showing
 * messages through refreshHelper and toasts. A result code of 1 means success, and other codes
 * show the server message as a toast. Network or parse failures show request_net_fail or
 * request_json_fail in the list.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class SaleBatchCallback extends SimpleResultCallback
{
	final LimitimeListFragment2 owner;

	SaleBatchCallback(LimitimeListFragment2 limitimelistfragment2)
	{
		owner = limitimelistfragment2;
	}

	@Override
	public final void onSuccess(Object response, int i)
	{
		GetResult getresult = (GetResult) response;
		if (getresult != null)
		{
			if (getresult.getResultCode() == 1)
			{
				List<LimitimeBean> list = getresult.getResultObj()
						.getSaleBatchList();
				if (list != null && list.size() > 0)
				{
					// Request code 201 passes false and every other code passes true, e.g. 202
					// passes true; the new count then drives isLoadMore.
					owner.adapter.addData(list, i != 201);
					owner.isLoadMore(owner.adapter.getCount());
				} else if (i == 201)
				{
					owner.adapter.clearData(true);
					owner.refreshHelper.showMessage(
							owner.resources.getString(R.string.empty_null), 0);
				} else if (i == 202)
				{
					ToastUtils.show(owner.context, owner.resources
							.getString(R.string.request_null));
				}
			} else
			{
				ToastUtils.show(owner.context, getresult.getResultMsg());
			}
		}
	}

	@Override
	public final void onFailure(Object obj, int i)
	{
		super.onFailure(obj, i);
		owner.refreshHelper.showMessage(
				owner.resources.getString(R.string.request_net_fail), 0);
	}

	@Override
	public final void onError(Object obj, int i)
	{
		super.onError(obj, i);
		owner.refreshHelper.showMessage(
				owner.resources.getString(R.string.request_json_fail), 0);
	}
}
