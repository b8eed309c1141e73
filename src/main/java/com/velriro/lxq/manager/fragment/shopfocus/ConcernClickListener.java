/*
 * Sends the follow or unfollow request for one shop when the bottom dialog's action entry is
 * tapped. The fragment's focused flag, set by FocusToggleClickListener just before the dialog
 * opens, decides which request is sent. The reply comes back through the fragment's handler, where
 * ResultHandlerCallback handles codes 5002 and 5003 and closes the loading dialog that is shown
 * here.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.BottomDialog;

import java.util.List;

import org.apache.http.NameValuePair;

final class ConcernClickListener implements View.OnClickListener {
	final ShopFocusFragment fragment;
	final BottomDialog dialog;
	final Commonbean bean;

	ConcernClickListener(ShopFocusFragment fragment, BottomDialog dialog,
			Commonbean bean) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}

		// When true, the cancel key is posted with code 5002. When false, the add key is posted
		// with code 5003. Both requests send the tapped shop's id as toshopId.
		if (fragment.focused) {
			fragment.loadingDialog.setMessage("更新数据......");
			fragment.loadingDialog.show();
			List<NameValuePair> list = ShopFocusFragment.newParamList();
			ShopFocusFragment.addParam(list, "toshopId", bean.getId() + "");
			ShopFocusFragment.addParam(list, "shopId", fragment.appContext.getShopId()+ "");
			fragment.imageHelper.postByKey("shopapp_cancleEachConcern", fragment.handler, list, GetResult.class, 5002);

		} else {

			fragment.loadingDialog.setMessage("更新数据......");
			fragment.loadingDialog.show();

			List<NameValuePair> list = ShopFocusFragment.newParamList();
			ShopFocusFragment.addParam(list, "toshopId", bean.getId() + "");
			ShopFocusFragment.addParam(list, "shopId", fragment.appContext.getShopId()+ "");
			fragment.imageHelper.postByKey("shopapp_addConcern", fragment.handler, list, GetResult.class, 5003);
		}

	}

}
