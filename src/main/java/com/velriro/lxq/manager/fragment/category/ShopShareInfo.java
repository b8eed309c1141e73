/*
 * Supplies share content for a restaurant bean: a share link built from its id, an image file
 * name, a fixed title, and QR parameters filled in by ShareManager.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Context;

import com.velriro.lxq.manager.base.DefaultShareCallback;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.utils.CommonUtils;

public final class ShopShareInfo extends DefaultShareCallback<Commonbean> {
	private Context context;
	
	public ShopShareInfo(Context context) {
		this.context = context;
	}

	@Override
	public String getShareText(BaseBean obj) {
		Commonbean cb = toCommonBean(obj);
		return cb != null ? CommonUtils.mUtils.getHTTP_LXQ_Share_shop(cb.getId()) : null;
	}

	@Override
	public String getImageUrl(BaseBean obj) {
		// The name has the form 餐厅_<shopName>_<code>_code.jpg, with the code derived from the
		// current time, so each call can yield a different name.
		return "餐厅_" + toCommonBean(obj).getShopName() + "_" + 
				CommonUtils.mUtils.getCodeName(System.currentTimeMillis()) + "_code.jpg";
	}

	@Override
	public String getTitle2() {
		return "餐厅";
	}

	@Override
	public InfoItem createCancelListener(BaseBean obj, InfoItem cancelListener) {
		Commonbean cb = toCommonBean(obj);
		if(cb != null) {
			cancelListener = ShareManager.getInstance().fillShopQrParams(context, cb, cancelListener);
		}
		return cancelListener;
	}
	
	/**
	 * Returns null for null input; any other BaseBean must be a Commonbean, or the cast throws
	 * ClassCastException.
	 */
	private static Commonbean toCommonBean(BaseBean obj) {
		Commonbean cb = null;
		if(obj != null) cb = (Commonbean) obj;
		return cb;
	}
	
}
