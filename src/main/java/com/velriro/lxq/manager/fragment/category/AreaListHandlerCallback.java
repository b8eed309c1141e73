/*
 * Turns the result of an area-list request into the fragment's parent list, and shows a no-data
 * toast when there is nothing to show. Each message type is handled and then the loading dialog is
 * dismissed. Message 1 reuses categories already held on the fragment. Message 16 replaces them
 * with the area list from the response.
 */
package com.velriro.lxq.manager.fragment.category;

import android.os.Handler;
import android.os.Message;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

final class AreaListHandlerCallback implements Handler.Callback {
	final MultiCategorySelectFragment fragment;

	AreaListHandlerCallback(MultiCategorySelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			// Shows whatever categories the fragment already holds and syncs the selection with
			// them.
			case 1:
				fragment.parentAdapter.addData(fragment.categories, false);
				MultiCategorySelectFragment.refreshSelection(fragment);
				break;
			case 2:
				ToastUtils.show(fragment.context, "暂无数据");
				break;

			case 16:
			ResultObj resultObj = MultiCategorySelectFragment.getResultFromMessage(msg);
			if (resultObj != null) {
				// The old list is emptied before the reference is swapped. A null or empty area
				// list ends in the no-data toast.
				fragment.categories.clear();
				fragment.categories = resultObj.getJsonAreaList();
				if(null != fragment.categories && fragment.categories.size()>0){
					fragment.parentAdapter.addData(fragment.categories, false);
					MultiCategorySelectFragment.refreshSelection(fragment);
				}else{
					ToastUtils.show(fragment.context, "暂无数据");
				}

			}else{
				ToastUtils.show(fragment.context, "暂无数据");
			}
			break;
		}

		// Runs for every message type, so a finished request never leaves the dialog on screen.
		fragment.dismissDialog();
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
