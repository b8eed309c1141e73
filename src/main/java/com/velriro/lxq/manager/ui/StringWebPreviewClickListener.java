/*
 * Menu click that dismisses the web screen's popup, if there is one, and opens another string web
 * screen previewing the current shop's launch page.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.widget.PopDownMenu;

final class StringWebPreviewClickListener implements View.OnClickListener {
	final StringWebActivity activity;
	final PopDownMenu popup;

	StringWebPreviewClickListener(StringWebActivity activity, PopDownMenu popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		if (popup != null)
			popup.dismiss();
		BundleBean b = StringWebActivity.createBean();
		// The current shop id ends the path, so shop 42 loads the page ending in /42.
		b.setUrl("http://m.shop.example/wap/shop/" + activity.appContext.getCurrentShopId());
		b.setTitle("启动页预览");
		// Type 9 is not 8, so NewsShareCallback does not treat this page as the shop preview.
		b.setType(9);
		activity.startActivityWithBean(StringWebActivity.class, b);
	}
}
