/*
 * Handles taps on the limited-sale list. A sale whose close time has passed opens its detail page;
 * otherwise a shared LimitDialogMenu is shown through SelectDialogFragment. The index stored in
 * the owner is read back later by its onChanged and by the status callback.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.Date;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
	final LimitimeListFragment2 owner;

	ItemClickListener(LimitimeListFragment2 limitimelistfragment2)
	{
		owner = limitimelistfragment2;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l)
	{
		// This is stored before any check, so later dialog actions and the status update work on
		// this row.
		owner.selectedIndex = i;

		LimitimeBean limitimebean = (LimitimeBean) owner.adapter.getItem(i);
		if (limitimebean != null)
		{
			// Sale already closed: open the detail page instead of the action menu
			if (Long.parseLong(limitimebean.getSaleTime().getCloseTime()) <= CommonUtils.mUtils
					.stringToLong(String.format("%1$tF %1$tT", new Date()),
							CommonUtils.mUtils.dateFormater5))
			{
				// The test is <=, so a close time equal to the current second already counts as
				// closed.
				owner.openDetail(limitimebean);
			} else
			{
				// The menu is created once and reused for later clicks.
				if (owner.actionDialog == null)
					owner.actionDialog = new LimitDialogMenu(
							owner.context, owner);

				if (limitimebean.getStatus() == 0)
				{
					owner.actionDialog.status = 2;
				} else if (limitimebean.getStatus() == 2)
				{
					owner.actionDialog.status = 2;
				} else
				{
					// Any other status shows no menu at all.
					return;
				}

				owner.actionDialog.selectItem(limitimebean);
				SelectDialogFragment fragment = SelectDialogFragment
						.newInstance();
				fragment.data = owner.actionDialog;
				fragment.showDialog(owner.getActivity());
			}
		}
	}
}
