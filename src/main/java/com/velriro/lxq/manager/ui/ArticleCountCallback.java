/*
 * Shows the article and picture totals from a server result as hints on the shop detail screen's
 * two count fields.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ArticleCountCallback extends SimpleResultCallback {
	final ShopDetailActivity activity;

	ArticleCountCallback(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object success, int resultValue) {
		GetResult result = (GetResult) success;
		// Only a non-null result with code 1 is used; any other code leaves the earlier hints as
		// they were.
		if (result != null && result.getResultCode() == 1) {
			// Concatenating with an empty string turns each count into text, so a total of 12
			// shows as the hint 12.
			activity.newsNumView.setHint("" + result.getResultObj().getTotalArticles());
			activity.photosNumView.setHint("" + result.getResultObj().getTotalPictures());
		}
	}
}
