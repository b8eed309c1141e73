/*
 * Handles the reply to the delivery settings save: result code 1 marks delivery as enabled in the
 * shop info and shows a success message, and any other code shows the server's message.
 */
package com.velriro.lxq.manager.moudle.shopsend;

import com.velriro.lxq.manager.bean.AShopSendResultBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class SaveCallback extends SimpleResultCallback
{
	final ShopManager_Send_Activity activity;
	
	SaveCallback(final ShopManager_Send_Activity shopManager_send_activity)
	{
		activity = shopManager_send_activity;
	}
	
	@Override
	public final void onSuccess(final Object data, final int requestCode)
	{
		AShopSendResultBean r = (AShopSendResultBean) data;
		if (r != null)
		{
			if (r.getResultCode() == 1)
			{
				activity.appContext.getShopInfo().setIsEnableDispatchSet(true);
				activity.showError("保存信息成功");
			}
			else
			{
				activity.showError(r.getResultMsg());
			}
		}
	}
}
