/*
 * Forwards each switch change to the activity: checked calls showDetailForm and unchecked calls
 * hideDetailForm, so a subclass's overrides of those two methods decide what a change does.
 */
package com.velriro.lxq.manager.moudle.shopsend;

import android.widget.CompoundButton;

final class SwitchListener implements CompoundButton.OnCheckedChangeListener
{
	final ShopManager_Send_Activity activity;
	
	SwitchListener(final ShopManager_Send_Activity a)
	{
		activity = a;
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		if (isChecked)
		{
			activity.showDetailForm();
		}
		else
		{
			activity.hideDetailForm();
		}
	}
}
