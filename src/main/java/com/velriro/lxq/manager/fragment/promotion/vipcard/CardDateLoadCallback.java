/*
 * Callback that DataCacheManager.getLocalCache receives when the edit fragment loads card use
 * dates. onCacheHit calls requestCardCardDate with the fragment's session manager and context.
 * onLoaded stores a non-empty list through CacheStore.saveCardUseDate as a JSON array string.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.utils.DataCacheManager;

import java.util.List;

final class CardDateLoadCallback implements DataCacheManager.CacheCallback<CardUseDate> {
	final VipCardEditFragment fragment;

	CardDateLoadCallback(VipCardEditFragment vipcardeditfragment) {
		super();
		fragment = vipcardeditfragment;
	}

	@Override
	public final void onCacheHit() {
		DataCacheManager.mUtils.requestCardCardDate(fragment.sessionManager, fragment.context);
	}

	@Override
	public final void onLoaded(List<CardUseDate> list) {
		// A null or empty list writes nothing, so the string saved earlier stays in CacheStore.
		if (list != null && list.size() > 0) {
			String s = JSONArray.toJSONString(list);
			CacheStore.getInstance();
			CacheStore.saveCardUseDate(fragment.context, s);
		}
	}
}
