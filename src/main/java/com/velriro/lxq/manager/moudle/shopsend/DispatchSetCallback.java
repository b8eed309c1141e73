/*
 * Handles the reply to the delivery settings load made by ShopManager_Send_Activity. It copies the
 * returned settings into that activity's package-visible dispatchSet field, switch and two fee
 * inputs.
 */
package com.velriro.lxq.manager.moudle.shopsend;

import com.velriro.lxq.manager.bean.AShopSendResultBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ShopDispatchSetBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.CommonUtils;

final class DispatchSetCallback extends SimpleResultCallback
{
	final ShopManager_Send_Activity activity;
	
	DispatchSetCallback(final ShopManager_Send_Activity shopManager_send_activity)
	{
		activity = shopManager_send_activity;
	}
	
	@Override
	public final void onSuccess(final Object data, final int requestCode)
	{
		GetResult result = (GetResult) data;
		if (result != null)
		{
			// Any result code other than 1 shows the server message through showError; a null
			// result or null settings leave the screen unchanged.
			if (result.getResultCode() == 1)
			{
				final AShopSendResultBean.OrderResultObj resultObj = (AShopSendResultBean.OrderResultObj) result.getResultObj();
				if (resultObj != null)
				{
					activity.dispatchSet = resultObj.getDispatchSet();
					if (activity.dispatchSet != null)
					{
						ShopDispatchSetBean set = activity.dispatchSet;
						if (set.getIsEnable())
						{
							// The switch is set before the fees are written: if the change reaches
							// SwitchListener, showDetailForm inflates the form or clears its
							// inputs, so filling them afterwards keeps the loaded values.
							activity.switchButton.setChecked(true);
							if (activity.startPriceInput != null)
							{
								final String p1 = set.getBeginFee();
								if (!CommonUtils.mUtils.isEmptys(p1))
								{
									activity.startPriceInput.setText(p1);
								}
								final String p2 = set.getSendFee();
								if (!CommonUtils.mUtils.isEmptys(p2))
								{
									activity.sendFeeInput.setText(p2);
								}
							}
						}
						else
						{
							activity.switchButton.setChecked(false);
						}
					}
				}
			}
			else
			{
				activity.showError(result.getResultMsg());
			}
		}
	}
}
