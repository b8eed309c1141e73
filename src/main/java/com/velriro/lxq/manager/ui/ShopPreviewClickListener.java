/*
 * Opens the current shop's preview in the string web screen, after logging a click event to the
 * analytics agent.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

final class ShopPreviewClickListener implements View.OnClickListener {
	final ShopDetailActivity activity;

	ShopPreviewClickListener(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.self, "HomeUI_ShopPreViewClick");// 友盟统计接口
		BundleBean b = ShopDetailActivity.newBundle();
		// The preview URL comes from the shoppreview page with a single shopId parameter, set to
		// the current shop id as text.
		b.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("shoppreview", new String[]{"shopId"}, "" + activity.appContext.getCurrentShopId()));
		b.setTitle("餐厅预览");
		// Type 8 makes NewsShareCallback fill the share panel from the current shop instead of
		// from a news bean.
		b.setType(8);
		activity.openActivityWithBundle(StringWebActivity.class, b);
	}
}
