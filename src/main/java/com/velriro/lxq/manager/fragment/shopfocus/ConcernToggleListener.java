/*
 * Sends the follow change after the user taps the focus text in the bottom dialog. It closes the
 * dialog, shows the loading dialog, and sends toshopId (the row bean's id) and shopId (the current
 * shop). When fragment.isConcerned is true the request goes to the cancel key with reply code
 * 5002; otherwise it goes to the add key with 5003. Replies go to fragment.handler, whose
 * ShopFocusMessageHandler dismisses the loading dialog.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.BottomDialog;

import java.util.List;

import org.apache.http.NameValuePair;

final class ConcernToggleListener implements View.OnClickListener {

	final ShopFocusFragment2 fragment;
	final BottomDialog dialog;
	final Commonbean bean;

	ConcernToggleListener(ShopFocusFragment2 fragment, BottomDialog dialog, Commonbean bean) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null)
			dialog.dismiss();
		// isConcerned was last written by ShopFocusClickListener when it opened this dialog.
		if (fragment.isConcerned) {
			fragment.loadingDialog.setMessage("\u66f4\u65b0\u6570\u636e......");
			fragment.loadingDialog.show();
			List<NameValuePair> params = ShopFocusFragment2.newParamList();
			ShopFocusFragment2.addParam(params, "toshopId", "" + bean.getId());
			ShopFocusFragment2.addParam(params, "shopId", "" + fragment.appContext.getShopId());
			fragment.imageHelper.getByKey("shopapp_cancleEachConcern", fragment.handler, params, GetResult.class, 5002);
		} else {
			fragment.loadingDialog.setMessage("\u66f4\u65b0\u6570\u636e......");
			fragment.loadingDialog.show();
			List<NameValuePair> params = ShopFocusFragment2.newParamList();
			ShopFocusFragment2.addParam(params, "toshopId", "" + bean.getId());
			ShopFocusFragment2.addParam(params, "shopId", "" + fragment.appContext.getShopId());
			fragment.imageHelper.getByKey("shopapp_addConcern", fragment.handler, params, GetResult.class, 5003);
		}
	}

}
