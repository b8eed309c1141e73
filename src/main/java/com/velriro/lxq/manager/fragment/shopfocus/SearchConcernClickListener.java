/*
 * Sends the follow or unfollow request for one shop from the search list's bottom dialog. It
 * closes the dialog and shows the loading dialog first. ShopSearchFragment.focused, set by
 * SearchFocusToggleClickListener when the dialog opened, chooses the request. The reply goes to
 * that fragment's handler under the code passed here.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.BottomDialog;

import java.util.List;

import org.apache.http.NameValuePair;

final class SearchConcernClickListener implements View.OnClickListener {
	final ShopSearchFragment fragment;
	final BottomDialog dialog;
	final Commonbean bean;

	SearchConcernClickListener(ShopSearchFragment fragment,
			BottomDialog dialog, Commonbean bean) {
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
		// with code 5003. Both carry the tapped shop's id as toshopId and the current shop id as
		// shopId.
		if (fragment.focused) {
			fragment.loadingDialog.setMessage("更新数据......");
			fragment.loadingDialog.show();
			List<NameValuePair> list3 = ShopSearchFragment.newParamList();
			ShopSearchFragment.addParam(list3, "toshopId", bean.getId() + "");
			ShopSearchFragment.addParam(list3, "shopId", fragment.appContext.getShopId()+ "");
			fragment.imageHelper.postByKey("shopapp_cancleEachConcern", fragment.handler, list3, GetResult.class, 5002);
		} else {

			fragment.loadingDialog.setMessage("更新数据......");
			fragment.loadingDialog.show();

			List<NameValuePair> list2 = ShopSearchFragment.newParamList();
			ShopSearchFragment.addParam(list2, "toshopId", bean.getId() + "");
			ShopSearchFragment.addParam(list2, "shopId", fragment.appContext.getShopId()+ "");
			fragment.imageHelper.postByKey("shopapp_addConcern", fragment.handler, list2, GetResult.class, 5003);
		}

	}

}
