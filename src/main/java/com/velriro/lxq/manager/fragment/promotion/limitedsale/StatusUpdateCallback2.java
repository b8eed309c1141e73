/*
 * Handles the reply to updateSaleBatchStatus for LimitimeListFragment2. On result code 1 it sends
 * a local broadcast on the limitime pending action, drops the row at selectedIndex and shows the
 * retry message. Any other code shows the server message as a toast.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class StatusUpdateCallback2 extends SimpleResultCallback
{
	final LimitimeListFragment2 owner;

	StatusUpdateCallback2(LimitimeListFragment2 limitimelistfragment2)
	{
		owner = limitimelistfragment2;
	}

	@Override
	public final void onSuccess(Object response, int i)
	{
		GetResult getresult = (GetResult) response;
		if (getresult != null)
			if (getresult.getResultCode() == 1)
			{
				ToastUtils.show(owner.context, "状态修改成功 ！");
				LocalBroadcastManager.getInstance(owner.context).sendBroadcast(
						new Intent("com.velriro.zjs.shopmanager.action.refresh.limitime.pending"));
				// Relies on selectedIndex still pointing at the updated row; notifyDataSetChanged
				// then redraws the list after the removal.
				owner.adapter.remove(owner.selectedIndex);
				owner.adapter.notifyDataSetChanged();
				owner.refreshHelper.showMessage("暂无数据，点击刷新", 0);
			} else
			{
				ToastUtils.show(owner.context, getresult.getResultMsg());
			}
	}
}
